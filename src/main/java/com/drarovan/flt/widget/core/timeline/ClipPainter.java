package com.drarovan.flt.widget.core.timeline;

import java.util.Map;

import com.drarovan.graphics.GraphicsContext;

import unnamed.ClipSpan;
import unnamed.DrawContext;
import unnamed.GridModel;
import unnamed.GridSource;
import unnamed.LayerContext;
import unnamed.PaintColor;
import unnamed.PaintStyle;
import unnamed.RenderContext;
import unnamed.Segment;
import unnamed.TrackHandle;

/**
 * Paints ranges of clips on a lane: the body of the range from one time to another (moved by an offset, beats) in
 * the lane's band, and the spans of a grid's segments that lie in it.
 */
public final class ClipPainter
{
   private ClipPainter()
   {
   }

   /** The range of a track's clip with the segments of its own grid, at the detail the render context allows. */
   public static void paint(final TrackHandle track, final DrawContext context, final double from, final double to,
      final GridSource parentGrid, final GridSource grid, final PaintStyle fill, final PaintStyle outline,
      final RenderContext render, final boolean filled, final double offset)
   {
      final double pixels = (to - from) * context.getTimeline().getPixelsPerUnit();
      final boolean detailed = render == null || pixels >= render.getMinimumDetail();
      paintBody(context, from, to, offset, fill, outline, filled && detailed);
      if (detailed && grid != null && grid != parentGrid)
         paintSpans(context, grid.getCurrent(), from, to, offset, outline, null);
   }

   /** The spans of the grid's segments in the range that the filter accepts. */
   public static void paint(final LayerContext layer, final TimelineCanvas canvas, final double from, final double to,
      final GridSource grid, final Segment filter, final boolean filled, final double offset)
   {
      if (grid == null)
         return;
      final PaintStyle style = PaintStyle.defaults();
      if (filled)
         paintSpans(canvas, grid.getCurrent(), from, to, offset, style, filter);
      else
         paintBody(canvas, from, to, offset, style, style, false);
   }

   /** The range of a track's clip, its body filled (or only outlined), with the segments of the grid on it. */
   public static void paint(final TrackHandle track, final DrawContext context, final double from, final double to,
      final GridSource grid, final boolean segmentsOnly, final PaintStyle fill, final PaintStyle outline,
      final PaintStyle segments, final boolean filled, final double offset)
   {
      if (!segmentsOnly)
         paintBody(context, from, to, offset, fill, outline, filled);
      if (grid != null)
         paintSpans(context, grid.getCurrent(), from, to, offset, segments, null);
   }

   private static void paintBody(final TimelineCanvas canvas, final double from, final double to, final double offset,
      final PaintStyle fill, final PaintStyle outline, final boolean filled)
   {
      if (to <= from)
         return;
      final GraphicsContext g = canvas.getGraphics();
      final double x0 = canvas.getTimeline().toX(from + offset);
      final double x1 = canvas.getTimeline().toX(to + offset);
      if (filled)
      {
         g.setPaint(fill.fillOr(PaintColor.FILL));
         g.fillRect(x0, canvas.getTop(), x1 - x0, canvas.getHeight());
      }
      g.setPaint(outline.outlineOr(PaintColor.STROKE));
      g.setLineWidth(outline.getLineWidth());
      g.newPath();
      g.rect(x0, canvas.getTop(), x1 - x0, canvas.getHeight());
      g.stroke();
   }

   private static void paintSpans(final TimelineCanvas canvas, final GridModel grid, final double from, final double to,
      final double offset, final PaintStyle style, final Segment filter)
   {
      if (grid == null)
         return;
      for (final Map.Entry<Object, ClipSpan> entry : grid.getSpans().entrySet())
      {
         final ClipSpan span = entry.getValue();
         final double start = Math.max(from, span.getStart());
         final double end = Math.min(to, span.getEnd());
         if (end <= start)
            continue;
         if (filter != null && !(entry.getKey() instanceof Segment segment && filter.accepts(segment)))
            continue;
         paintBody(canvas, start, end, offset, style, style, true);
      }
   }
}
