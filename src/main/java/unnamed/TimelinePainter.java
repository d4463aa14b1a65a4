package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.GraphicsContext;

/**
 * Paints lanes of a detail editor's timeline: the band of a lane or track from x over a width (pixels) in a colour,
 * and the automation ranges of a lane's timeline through a range painter.
 */
public final class TimelinePainter
{
   private TimelinePainter()
   {
   }

   /** The lane's band from x over the width, in the colour, more opaque the more the values are zoomed in. */
   public static void paint(final AutomationLane lane, final TimelineGraphics g, final double x, final double w,
      final boolean filled, final boolean outlined, final TimelineZoom zoom, final PaintColor color,
      final double verticalZoom)
   {
      final double alpha = Math.min(1.0, 0.25 * Math.max(1.0, verticalZoom));
      paintBand(g, x, x + w, color.withAlpha(color.alpha() * alpha), filled, outlined);
   }

   /** The lane's band from one x to another, moved by the offset, where the filter accepts the lane. */
   public static void paint(final AutomationLane lane, final TimelineGraphics g, final double from, final double to,
      final boolean filled, final boolean outlined, final PaintColor color, final Segment filter, final boolean clipped,
      final double offset)
   {
      if (filter != null && !filter.accepts(lane))
         return;
      paintBand(g, from + offset, to + offset, color, filled, outlined);
   }

   /** The overlay of the track from x over the width, in the track's colour. */
   public static void paint(final TrackModel track, final OverlayGraphics g, final double x, final double w,
      final TimelineZoom zoom, final PaintColor color)
   {
      paintBand(g, x, x + w, color.withAlpha(0.2 * color.alpha()), true, false);
   }

   /** The automation ranges of the timeline from x over the width, through the painter. */
   public static void paint(final PaintTimeline timeline, final Painter painter, final double x, final double w,
      final TimelineZoom zoom, final double verticalZoom, final PaintStyle line, final PaintStyle fill,
      final PaintStyle points, final Segment marker, final boolean simple, final boolean clipped)
   {
      paintRanges(timeline, painter, x, w, 0.0, verticalZoom, marker, simple, clipped);
   }

   /** The automation ranges of the timeline from x over the width moved by the offset, through the painter. */
   public static void paint(final PaintTimeline timeline, final Painter painter, final double x, final double w,
      final double parentVerticalZoom, final double verticalZoom, final PaintStyle line, final PaintStyle fill,
      final PaintStyle points, final Segment marker, final boolean simple, final boolean clipped, final double offset)
   {
      paintRanges(timeline, painter, x, w, offset, verticalZoom * parentVerticalZoom, marker, simple, clipped);
   }

   /** The automation ranges of the timeline from one x to another moved by the offset, through the painter. */
   public static void paint(final PaintTimeline timeline, final Painter painter, final double from, final double to,
      final PaintColor color, final boolean highlighted, final PaintStyle line, final PaintStyle fill,
      final PaintStyle points, final PaintStyle selected, final boolean simple, final boolean clipped,
      final double offset)
   {
      paintRanges(timeline, painter, from, to - from, offset, 1.0, null, simple, clipped);
   }

   private static void paintRanges(final PaintTimeline timeline, final Painter painter, final double x, final double w,
      final double offset, final double height, final Segment marker, final boolean simple, final boolean clipped)
   {
      if (timeline == null || w <= 0.0)
         return;
      final DrawingContext context = new DrawingContext();
      for (final AutomationRange range : timeline.getRanges())
      {
         if (marker != null && !marker.accepts(range))
            continue;
         painter.paintRanges(range, timeline, context, null, x + offset, w, 0.0, 0.0, height, 0.0, RampingMath.FORWARD,
            simple, false, false, false, clipped, painter.isHighlighted());
      }
   }

   private static void paintBand(final GraphicsContext g, final double x0, final double x1, final PaintColor color,
      final boolean filled, final boolean outlined)
   {
      if (x1 <= x0)
         return;
      final DoubleRectangle clip = g.clipBounds();
      final double top = clip != null ? clip.getY() : 0.0;
      final double height = clip != null ? clip.getHeight() : 0.0;
      if (filled)
      {
         g.setPaint(color);
         g.fillRect(x0, top, x1 - x0, height);
      }
      if (outlined)
      {
         g.setPaint(color.withAlpha(1.0));
         g.newPath();
         g.moveTo(x0, top);
         g.lineTo(x0, top + height);
         g.moveTo(x1, top);
         g.lineTo(x1, top + height);
         g.stroke();
      }
   }
}
