package unnamed;

import java.util.function.UnaryOperator;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Orientation;

/**
 * The zoom control of a view of audio along one orientation (a child of the view): a drag on it zooms the view about
 * the point pressed (up zooms in, down zooms out), and it fits the whole sample into the view. As a mapping it
 * takes points from the view's coordinates into its own.
 */
public class EdgeDrag extends AbstractWidget2 implements UnaryOperator<DoublePoint>
{
   private static final double ZOOM_PER_PIXEL = 1.01;

   private final AudioViewBase view;
   private final Orientation orientation;

   public EdgeDrag(final AudioViewBase view, final Orientation orientation)
   {
      this.view = java.util.Objects.requireNonNull(view);
      this.orientation = java.util.Objects.requireNonNull(orientation);
   }

   /** The zoom control of the orientation among the view's children, or null when it has none. */
   public static EdgeDrag forOrientation(final ChildWindow view, final Orientation orientation)
   {
      for (final ChildWindow child : view.getChildren())
         if (child instanceof final EdgeDrag drag && drag.orientation == orientation)
            return drag;
      return null;
   }

   @Override
   public DoublePoint apply(final DoublePoint point)
   {
      return new DoublePoint(point.getX() - getX(), point.getY() - getY());
   }

   /** The drag that zooms the view, pressed at (x, y) in this control's coordinates. */
   public DragOperation createDrag(final Orientation along, final MenuCategory category, final double x,
                                   final double y, final MenuRole role)
   {
      assert Checks.check(along == orientation);
      final double startZoom = view.samplesPerPixel;
      final double pressed = along == Orientation.HORIZONTAL ? y : x;
      return new DragOperation()
      {
         @Override
         public boolean isContinuous()
         {
            return true;
         }

         @Override
         public boolean isDraggable()
         {
            return true;
         }

         @Override
         public void onDrag(final MouseMovedEvent e)
         {
            super.onDrag(e);
            final double moved = (along == Orientation.HORIZONTAL ? e.getY() : e.getX()) - pressed;
            view.setZoomLevel(startZoom * Math.pow(ZOOM_PER_PIXEL, moved));
         }
      };
   }

   /** Zooms the view so that the whole sample fills its width. */
   public void zoomToFit()
   {
      final var document = view.getDocument();
      final long width = orientation == Orientation.HORIZONTAL ? view.getWidth() : view.getHeight();
      if (document != null && width > 0 && document.getDuration() > 0)
         view.setZoomLevel(document.getDuration() / width);
   }
}
