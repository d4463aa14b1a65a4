package unnamed;

import com.drarovan.flt.document.core.iface.ClipBounds;
import com.drarovan.graphics.GraphicsContext;

/**
 * The content of a clip's view: the clip's part given by its bounds, laid along the width (horizontal) or the
 * height of the view that owns it, with a mark at the time of each of the clip's items.
 */
public class ClipContentView extends DocumentView implements ViewDelegate
{
   private final ClipModel clip;
   private final boolean horizontal;
   private final ClipBounds bounds;
   private PanelView owner;
   private boolean attached;

   protected ClipContentView(final PanelContext context, final ClipModel clip, final boolean horizontal, final ClipBounds bounds)
   {
      this.clip = clip;
      this.horizontal = horizontal;
      this.bounds = bounds != null ? bounds : new ClipBounds(0.0, Math.max(0.0, clip.getLength()));
   }

   public static ClipContentView create(final PanelContext context, final ClipModel clip, final boolean horizontal,
      final ClipBounds bounds)
   {
      assert clip != null;
      return new ClipContentView(context, clip, horizontal, bounds);
   }

   public boolean isHorizontal()
   {
      return horizontal;
   }

   public void setOwner(final PanelView owner)
   {
      this.owner = owner;
   }

   public void setAttached(final boolean attached)
   {
      this.attached = attached;
   }

   /** Where along the view (pixels) the time of the clip lies, or -1 outside the bounds. */
   public double toPosition(final double time, final double extent)
   {
      if (time < bounds.getStart() || time > bounds.getEnd())
         return -1.0;
      final double length = bounds.getLength();
      return length <= 0.0 ? 0.0 : (time - bounds.getStart()) / length * extent;
   }

   public void paintContent(final GraphicsContext gc, final PaintColor color, final double opacity, final boolean selected)
   {
      if (!attached || owner == null)
         return;
      final double width = owner.getContentWidth();
      final double height = owner.getContentHeight();
      final double extent = horizontal ? width : height;
      for (final Object item : clip.getItems())
      {
         if (!(item instanceof ClipItem clipItem))
            continue;
         final double at = toPosition(clipItem.getTime() - clip.getOffset(), extent);
         if (at < 0.0)
            continue;
         final PaintColor itemColor = clipItem.getColor() != null ? clipItem.getColor() : color;
         gc.setPaint(itemColor.withAlpha(itemColor.alpha() * opacity));
         if (horizontal)
            gc.fillRect(at, 0.0, 1.0, height);
         else
            gc.fillRect(0.0, at, width, 1.0);
      }
      if (selected)
      {
         gc.setPaint(PaintColor.HIGHLIGHT);
         gc.fillRect(0.0, 0.0, width, height);
      }
   }
}
