package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** Draws segments of a clip (times, beats) at the zoom of a detail editor, moved by an offset. */
public class SegmentDrawer
{
   private final Detail detail;
   private final double offset;

   public SegmentDrawer(final Detail detail, final double offset)
   {
      assert detail != null;
      this.detail = detail;
      this.offset = offset;
   }

   public void drawSegment(final SegmentContext context, final double from, final double to)
   {
      if (to <= from)
         return;
      final TimelineZoom zoom = detail.getZoom();
      final double x0 = zoom.toX(from + offset);
      final double x1 = zoom.toX(to + offset);
      final GraphicsContext g = context.getGraphics();
      g.setPaint(PaintColor.FILL.withAlpha(0.5));
      g.fillRect(x0, context.getTop(), x1 - x0, context.getHeight());
   }
}
