package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineView;
import com.drarovan.flt.widget.theme.SelectionStyle;
import com.drarovan.flt.widget.theme.SelectionTheme;
import com.drarovan.graphics.BlendMode;
import com.drarovan.graphics.GraphicsContext;

/**
 * Paints selections over a timeline widget: a selection fills the widget in its primary colour and frames it in its
 * secondary colour, in the style of its state; overlays fill a stretch of time. {@link #INSTANCE} holds the view
 * settings and theme that all selection painters share. Coordinates are the widget's.
 */
public abstract class SelectionPainterBase
{
   /** The view settings of the project being shown, as selection painting reads them. */
   public static final class ViewSettings
   {
      /** Whether selections are hidden (while recording a screenshot, say). */
      public boolean isSelectionHidden()
      {
         return false;
      }
   }

   /** The project being shown, as selection painting reads it. */
   public static final class ProjectView
   {
      private final ViewSettings viewSettings = new ViewSettings();

      public ViewSettings viewSettings()
      {
         return viewSettings;
      }
   }

   /** What all selection painters share: the project's view settings and the selection theme. */
   public static final class Shared
   {
      private final ProjectView project = new ProjectView();

      public ProjectView project()
      {
         return project;
      }

      public SelectionTheme selectionTheme()
      {
         return SelectionTheme.DEFAULT;
      }
   }

   public static final Shared INSTANCE = new Shared();

   private final TimelineView receiver;

   protected SelectionPainterBase(final TimelineView receiver)
   {
      assert Checks.check(receiver != null);
      this.receiver = receiver;
   }

   /** Paints a selection over the widget: filled in the primary colour, framed in the secondary one. */
   protected void paintSelection(final GraphicsContext graphics, final PaintColor primary, final PaintColor secondary,
      final SelectionStyle style)
   {
      final double width = receiver.getWidth();
      final double height = receiver.getHeight();
      if (width <= 0 || height <= 0)
         return;
      if (style.fillAlpha() > 0f)
      {
         graphics.addRectangle(new DoubleRectangle(0, 0, width, height));
         graphics.setColor(primary.withAlpha(primary.getAlpha() * style.fillAlpha()));
         graphics.fill();
      }
      if (style.frameWidth() > 0 && style.frameAlpha() > 0f)
      {
         final double lineWidth = style.frameWidth() * graphics.getScale();
         final DoubleRectangle frame = new DoubleRectangle(0, 0, width, height);
         frame.inset(lineWidth / 2.0);
         graphics.addRectangle(frame);
         graphics.setLineWidth(lineWidth);
         if (style.dashed())
            graphics.setDash(new double[] { 3.0 * lineWidth, 2.0 * lineWidth });
         graphics.setColor(secondary.withAlpha(secondary.getAlpha() * style.frameAlpha()));
         graphics.stroke();
         if (style.dashed())
            graphics.setDash(new double[0]);
      }
   }

   /** Fills the stretch of time from start to end over the widget's height, blending the colour in the mode. */
   protected void paintOverlay(final GraphicsContext graphics, final double start, final double end,
      final PaintColor background, final PaintColor color, final BlendMode mode)
   {
      final double left = receiver.timeToX(Math.min(start, end));
      final double right = receiver.timeToX(Math.max(start, end));
      if (right <= left)
         return;
      final DoubleRectangle area = new DoubleRectangle(left, 0, right - left, receiver.getHeight());
      if (background != null && background.getAlpha() > 0f)
      {
         graphics.addRectangle(area);
         graphics.setColor(background);
         graphics.fill();
      }
      graphics.setBlend(mode);
      graphics.addRectangle(area);
      graphics.setColor(color);
      graphics.fill();
      graphics.setBlend(BlendMode.OVER);
   }
}
