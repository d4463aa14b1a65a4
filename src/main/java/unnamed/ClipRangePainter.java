/*
 * Exposes a ClipRangeModel as a painter: style values are read from the source once, at
 * construction, and selection and highlight state are delegated to it. paintRanges turns the
 * painted screen span into series coordinates and binary-searches the series values for the
 * indices inside it. It then calls source.paintPoint for each point, bracketed by beginRange and
 * endRange. The point loop stops with markIncomplete as soon as the source reports hover. Layout,
 * detach and paintContent do nothing.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

import com.drarovan.flt.document.core.iface.PositionContext;

public class ClipRangePainter extends RangePainterBase implements Painter
{
   private ClipRangeModel source;
   private final PositionContext context;

   public ClipRangePainter(final ClipRangeModel source, final PositionContext context)
   {
      this.source = source;
      this.context = context;

      setLineColor(source.getLineColor());
      setFillColor(source.getFillColor());

      setPointColor(source.getPointColor());
      setSelectedColor(source.getSelectedColor());
      setHoverColor(source.getHoverColor());

      setLineWidth(source.getLineWidth());
      setPointSize(source.getPointSize());
      setProxy(true);
   }

   @Override
   public boolean isSelected()
   {
      return source.isSelected();
   }

   @Override
   public boolean isHighlighted()
   {
      return source.isHighlighted();
   }

   @Override
   public boolean isHovered()
   {
      // Counts as hovered if either this painter's own hover state or the source's is set.
      return super.isHovered() || source.isHovered();
   }

   @Override
   public void layoutChildren(final double x, final double y, final int tableWidth, final int i)
   {
   }

   @Override
   public void onDetach()
   {
   }

   @Override
   public void paintContent(
      final PaintGraphics g,
      final ZoomState zoom,
      final ClipWithContent scrolling,
      final DrawProvider drawProvider,
      final double x,
      final double y,
      final double w,
      final double smallY,
      final double largeY,
      final double minSize,
      final int mode,
      final boolean simple,
      final boolean b2,
      final boolean overlay,
      final boolean mini,
      final boolean b5,
      final boolean isHighlighted)
   {
   }

   @Override
   public void paintRanges(
      final AutomationRange range,
      final ScrollPanel scrollPanel,
      final DrawingContext drawingContext,
      final DrawProvider provider,
      final double x,
      final double y,
      final double w,
      final double smallY,
      final double largeY,
      final double minSize,
      final int mode,
      final boolean simple,
      final boolean b2,
      final boolean overlay,
      final boolean mini,
      final boolean b5,
      final boolean isHighlighted)
   {
      // The early returns here and below happen before beginRange, so a begin/end pair is only
      // emitted once a target, curve data and series all exist.
      if (range.getTarget() == null)
      {
         return;
      }

      if (source.isModulation() && !scrollPanel.isBaseLane())
      {
         // skip modulation in non base automation lane
         return;
      }

      final CurveData cd = (CurveData) range.getTarget().getModel().getCurveData();
      if (cd == null)
      {
         return;
      }

      final InterpolatedSeries series = cd.getSeries();
      if (series == null)
      {
         return;
      }

      final TimeMapping timeline = range.getTimeMapping();
      final boolean enableRamping = drawingContext.getRamping() != null;

      // A ramping setting in the drawing context selects the ramped mapper over the stored
      // context; otherwise the plain mapper combines both contexts.
      final PositionMapper context = enableRamping ?
         new RampedPositionMapper(this.context) :
         new ContextPositionMapper(this.context, drawingContext);

      final RampingInfo rampingInfo = drawingContext.getRampingInfo();

      // Worked numbers: x = 100, w = 20, y = 50 give clip edges 80 and 150; with a track offset of
      // 10, the bounds edges are 30 and 80.
      final double clipLeftEdge = x - w;
      final double clipRightEdge = x + y;
      final double trackOffset = scrollPanel != null ? scrollPanel.getTrackOffset() : 0.0;
      final double clipBoundsLeftEdge = trackOffset + w;
      final double clipBoundsRightEdge = clipBoundsLeftEdge + y;

      // Only ramped, non-highlighted drawing moves the left edge. widthDelta carries that shift
      // into both series conversions below, and is 0 otherwise.
      final double rampedLeftEdge = enableRamping && !isHighlighted() ? RampingMath
         .rampedEdge(drawingContext.getRampStart(),
            drawingContext.getRampEnd(),
            rampingInfo.getOffset(),
            rampingInfo.getLength(),
            rampingInfo.getShape(),
            mode,
            clipLeftEdge) :
         clipLeftEdge;

      final double widthDelta = rampedLeftEdge - clipLeftEdge;

      source.beginRange(x, clipRightEdge, range);

      final boolean reversed = range.isReversed();
      final SourceType sourceType = range.getSourceType();

      final double sX1 = context.toSeriesPosition(rampedLeftEdge, x + widthDelta);
      final double sX2 = context.toSeriesPosition(rampedLeftEdge, clipRightEdge + widthDelta);

      // RAW positions are offset by minSize, and mirrored around it when reversed: minSize 5 and
      // sX1 2 give 3 reversed, or 7 otherwise. Other source types map the track-space bounds
      // through the timeline.
      final double localSeriesStart = sourceType == SourceType.RAW ? reversed ? minSize - sX1 : sX1 + minSize :
         timeline.toLocalTime(clipBoundsLeftEdge);

      final double localSeriesEnd = sourceType == SourceType.RAW ? reversed ? minSize - sX2 : sX2 + minSize :
         timeline.toLocalTime(clipBoundsRightEdge);

      // The values are boxed so that Arrays.binarySearch compares them as Doubles; the search
      // needs them sorted ascending.
      final Double[] points = ArrayUtils.toObject(series.getValues());

      int firstIdx = Arrays.binarySearch(points, localSeriesStart);
      int lastIdx = Arrays.binarySearch(points, localSeriesEnd);

      // For a miss, binarySearch returns -(insertion)-1. firstIdx becomes the first value above
      // the start, and lastIdx the last value below the end, clamped to 0. For example, in
      // [1,3,5,7], start 2 gives 1 and end 6 gives 2, so the values 3 and 5 are drawn.
      if (firstIdx < 0)
      {
         firstIdx = -firstIdx - 1;
      }
      if (lastIdx < 0)
      {
         lastIdx = -lastIdx - 2;
         lastIdx = Math.max(0, lastIdx);
      }
      // The indices are swapped when they come out crossed, as with a reversed mapping or with no
      // value between the two keys.
      if (firstIdx > lastIdx)
      {
         final int tmp = firstIdx;
         firstIdx = lastIdx;
         lastIdx = tmp;
      }

      final int len = points.length;
      // With an empty series, both searches return -1, so firstIdx is 0 and last is min(0, -1) =
      // -1, and the loop does not run.
      final int last = Math.min(lastIdx, len - 1);
      for (int i = firstIdx; i <= last; i++)
      {
         // Hover is checked before every point; once it is set, the range is marked incomplete and
         // drawing stops, but endRange still runs.
         if (source.isHovered())
         {
            markIncomplete();
            break;
         }
         final double p = points[i];

         // RAW points go through the mapper with the same minSize mirroring as above; other types
         // use the timeline's screen position, shifted back by the track offset.
         final double normalizedSeriesPos = sourceType == SourceType.RAW ?
            reversed ? context.toScreenPosition(rampedLeftEdge, minSize - p) :
               context.toScreenPosition(rampedLeftEdge, p - minSize) :
            timeline.toScreenPosition(p) - trackOffset;

         // Points left of the clip start are skipped; each point that is drawn is shifted by
         // clipLeftEdge, and so are its smallY and largeY bounds.
         if (normalizedSeriesPos >= 0.0)
         {
            source.paintPoint(normalizedSeriesPos + clipLeftEdge,
               p,
               range,
               scrollPanel,
               drawingContext,
               clipLeftEdge + smallY,
               clipLeftEdge + largeY,
               mode,
               mini,
               simple);
         }
      }

      source.endRange(x, clipRightEdge, range);
   }
}
