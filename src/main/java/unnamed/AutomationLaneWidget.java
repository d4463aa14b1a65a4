/*
 * Draws an automation clip in a timeline lane and answers value, edge and marker queries for it.
 * The clip's bounds run from its start to its end, and the paint methods shift their ranges by
 * xDiff, which is how far the visible bounds start past the clip start. collectSegments and
 * paintSegments walk the same list of marker segments, handle each uncovered gap inside the
 * requested range, and insert that gap back into the list so it counts as covered afterwards.
 * Curve drawing moves x values from paint space into clip time before handing them to the lane's
 * renderer. The value, edge and marker queries read the lane's own timeline only while the owning
 * track exists and is enabled; otherwise they defer to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.drarovan.base.geom.Interval;
import com.drarovan.flt.document.core.iface.GraphicsTarget;

public class AutomationLaneWidget extends LaneClipWidget
{
   public AutomationLaneWidget(final LaneContext context, final ClipWithContent clip, final Detail detail)
   {
      super(context, clip, detail);
   }

   public LaneBehavior createDefaultBehavior()
   {
      return LaneBehavior.instance();
   }

   @Override
   public Interval getBoundsRect()
   {
      final ClipWithContent clip = getClip();
      return new Interval(clip.getClipStart(), clip.getClipEnd());
   }

   @Override
   public void paintClipBody(
      final TimelineGraphics g,
      final AutomationLane lane,
      final TimelineZoom zoom,
      final double x,
      final double w,
      final ClipTimeline timeline,
      final boolean clipped)
   {
      final AutomationClip clip = (AutomationClip) getClipModel();

      // Nothing is painted when the clip has no model or when it links to another clip.
      if (clip == null || clip.getLinkedClip() != null)
      {
         return;
      }

      final Interval anchor = getBoundsRect();
      // The assertion only runs with assertions enabled, so the null check below still guards
      // normal runs.
      assert DebugCheck.verify(anchor != null);

      if (anchor == null)
      {
         return;
      }

      final Interval intersection = getVisibleBounds(clipped);
      // Example: a clip starting at 100 with visible bounds starting at 130 gives xDiff 30, and
      // the painted range is moved back by 30.
      final double xDiff = intersection.getMin() - anchor.getMin();
      // A null result means the requested range misses the visible bounds, and nothing is painted.
      final Interval clipBounds = intersect(x, w, intersection);

      if (clipBounds == null)
      {
         return;
      }

      TimelinePainter.paint(lane,
         g,
         clipBounds.getMin() - xDiff,
         clipBounds.getMax() - xDiff,
         true,
         true,
         getClipColor(),
         f -> true,
         true,
         xDiff);
   }

   @Override
   public void collectSegments(
      final SegmentContext context,
      final double x,
      final double w,
      final boolean clipped,
      final List<Interval> markerSegments)
   {
      final Interval anchor = getBoundsRect();
      assert DebugCheck.verify(anchor != null);
      if (anchor == null)
      {
         return;
      }

      final Interval intersection = getVisibleBounds(clipped);
      final double xDiff = intersection.getMin() - anchor.getMin();
      // When clipped, gaps are limited to the clip's bounds; otherwise the full time range is
      // allowed, so gaps may reach past the clip.
      final Interval clipBounds = intersect(
         x,
         w,
         clipped ? anchor : new Interval(TimeMath.MIN_TIME, TimeMath.MAX_TIME));

      if (clipBounds == null)
      {
         return;
      }

      final SegmentDrawer drawer = new SegmentDrawer((Detail) getDetail(), xDiff);

      final Comparator<Interval> comparator = Comparator
         .comparingDouble(Interval::getMin);

      // lastX2 is the end of the region already covered, either by a marker segment or by a gap
      // handled earlier in this loop.
      double lastX2 = clipBounds.getMin();
      // A copy is iterated because the loop inserts into markerSegments. The list must be sorted
      // by getMin for the break below and for binarySearch to be correct.
      for (final Interval nextSegment : new ArrayList<>(markerSegments))
      {
         // Segments that end at or before the range start cover nothing inside it.
         if (nextSegment.getMax() <= clipBounds.getMin())
         {
            continue;

         }
         // Because the list is sorted by start, every later segment also starts at or after the
         // range end.
         if (nextSegment.getMin() >= clipBounds.getMax())
         {
            break;

         }
         // Example: range 0..100 with segments [10,20] and [50,60] yields gaps 0..10 and 20..50
         // here, and the tail 60..100 below.
         if (nextSegment.getMin() > lastX2)
         {
            drawer.drawSegment(context, lastX2, nextSegment.getMin());
            final Interval segment = new Interval(lastX2, nextSegment.getMin());
            // A negative result encodes -(insertion point) - 1 and is turned back into the
            // insertion point. An equal start returns that index, and the new gap is placed before
            // the match.
            int position = Collections.binarySearch(markerSegments, segment, comparator);
            if (position < 0)
            {
               position = -position - 1;
            }
            markerSegments.add(position, segment);
         }
         // Clamping to the range end keeps the tail check below from drawing past the range.
         lastX2 = Math.min(nextSegment.getMax(), clipBounds.getMax());
      }

      // This covers the stretch after the last segment that overlaps the range, or the whole range
      // when no segment does.
      if (clipBounds.getMax() > lastX2)
      {
         drawer.drawSegment(context, lastX2, clipBounds.getMax());
         final Interval segment = new Interval(lastX2, clipBounds.getMax());
         int position = Collections.binarySearch(markerSegments, segment, comparator);
         if (position < 0)
         {
            position = -position - 1;
         }
         markerSegments.add(position, segment);
      }
   }

   @Override
   public void paintSegments(
      final Painter g,
      final DrawProvider drawProvider,
      final double x,
      final double w,
      final boolean clipped,
      final List<Interval> markerSegments)
   {
      final Interval anchor = getBoundsRect();
      assert DebugCheck.verify(anchor != null);
      if (anchor == null)
      {
         return;
      }

      final PaintTimeline timeline = drawProvider.getPaintContext().getTimeline();

      final Interval intersection = getVisibleBounds(clipped);
      final double xDiff = intersection.getMin() - anchor.getMin();
      // Unlike collectSegments, both ends of the requested range are shifted back by xDiff before
      // the intersection.
      final Interval clipBounds = intersect(
         x - xDiff,
         w - xDiff,
         clipped ? anchor : new Interval(TimeMath.MIN_TIME, TimeMath.MAX_TIME));

      if (clipBounds == null)
      {
         return;
      }

      final Comparator<Interval> comparator = Comparator
         .comparingDouble(Interval::getMin);

      double lastX2 = clipBounds.getMin();
      for (final Interval nextSegment : new ArrayList<>(markerSegments))
      {
         if (nextSegment.getMax() <= clipBounds.getMin())
         {
            continue;

         }
         if (nextSegment.getMin() >= clipBounds.getMax())
         {
            break;

         }
         // Each gap is painted in the clip color through the timeline painter and then recorded in
         // the list, in the same order as in collectSegments.
         if (nextSegment.getMin() > lastX2)
         {
            TimelinePainter.paint(timeline,
               g,
               lastX2,
               nextSegment.getMin(),
               getClipColor(),
               false,
               PaintOptions.defaults(),
               PaintOptions.defaults(),
               PaintOptions.defaults(),
               PaintOptions.defaults(),
               true,
               true,
               xDiff);
            final Interval segment = new Interval(lastX2, nextSegment.getMin());
            int position = Collections.binarySearch(markerSegments, segment, comparator);
            if (position < 0)
            {
               position = -position - 1;
            }
            markerSegments.add(position, segment);
         }
         lastX2 = Math.min(nextSegment.getMax(), clipBounds.getMax());
      }

      if (clipBounds.getMax() > lastX2)
      {
         TimelinePainter.paint(timeline,
            g,
            lastX2,
            clipBounds.getMax(),
            getClipColor(),
            false,
            PaintOptions.defaults(),
            PaintOptions.defaults(),
            PaintOptions.defaults(),
            PaintOptions.defaults(),
            true,
            true,
            xDiff);

         final Interval segment = new Interval(lastX2, clipBounds.getMax());
         int position = Collections.binarySearch(markerSegments, segment, comparator);
         if (position < 0)
         {
            position = -position - 1;
         }
         markerSegments.add(position, segment);
      }
   }

   @Override
   public void drawCurve(
      final double x1,
      final double y1,
      final double x2,
      final CurveType type,
      final GraphicsTarget graphics)
   {
      // x1 is moved from paint space to clip time. y1 and x2 are passed through unchanged, each
      // wrapped in a one-element array.
      final double paintSpaceX1 = x1 - getDetail().getPaintOffset(this);
      final double x = TimeMath.toClipTime(paintSpaceX1, getClip(), 0);
      // x2 fills the argument slot where drawCurveSegments passes ys2.
      getLane().getRenderer().renderCurve(graphics, new double[]{x}, new double[]{y1}, type, new double[]{x2}, false, null, 0, getDetail()
         .getZoom());
   }

   @Override
   public void drawCurveReversed(
      final double x1,
      final double y1,
      final double x2,
      final CurveType type,
      final GraphicsTarget graphics)
   {
      final double paintSpaceX1 = x1 - getDetail().getPaintOffset(this);
      final double x = TimeMath.toClipTime(paintSpaceX1, getClip(), 0);
      getLane().getRenderer().renderCurveReversed(graphics, new double[]{x}, new double[]{y1}, type, new double[]{x2}, false, null, 0, getDetail()
         .getZoom());
   }

   @Override
   public void drawCurveSegments(
      final double[] xs,
      final double[] ys1,
      final double[] ys2,
      final CurveType type,
      final GraphicsTarget graphics)
   {
      final double clipPaintXOffset = getDetail().getPaintOffset(this);
      // xs must not be empty; only its first point is converted.
      final double paintSpaceX1 = xs[0];

      // A single delta shifts every point, so the spacing between points is kept. Example: xs
      // {250, 260} with offset 50 and toClipTime(200) = 180 gives a delta of 70 and points {180,
      // 190}.
      final double deltaStartX = paintSpaceX1 - TimeMath.toClipTime(paintSpaceX1 - clipPaintXOffset, getClip(), 0);
      // TODO it might be that we can reuse xs here as we do not need the original here anymore
      final double[] xss = DoubleArrays.map(xs, x -> x - deltaStartX);

      getLane().getRenderer().renderCurve(graphics, xss, ys1, type, ys2, false, null, 0, getDetail().getZoom());
   }

   @Override
   public void drawCurveSegmentsReversed(
      final double[] xs,
      final double[] ys1,
      final double[] ys2,
      final CurveType type,
      final GraphicsTarget graphics)
   {
      final double clipPaintXOffset = getDetail().getPaintOffset(this);
      final double paintSpaceX1 = xs[0];

      // The same single-delta shift as drawCurveSegments, sent to the reversed renderer.
      final double deltaStartX = paintSpaceX1 - TimeMath.toClipTime(paintSpaceX1 - clipPaintXOffset, getClip(), 0);
      // TODO it might be that we can reuse xs here as we do not need the original here anymore
      final double[] xss = DoubleArrays.map(xs, x -> x - deltaStartX);

      getLane().getRenderer().renderCurveReversed(graphics, xss, ys1, type, ys2, false, null, 0, getDetail().getZoom());
   }

   @Override
   public double getValueAtTimeLane(final long t)
   {
      // Only a present and enabled owning track makes the lane's timeline answer; otherwise the
      // superclass value is used.
      final LaneOwner track = getLaneOwner();
      if (track != null && track.isEnabled())
      {
         return getLane().getTimeline().getValueAtTime(t);
      }

      return super.getValueAtTimeLane(t);
   }

   @Override
   public double getLeftEdgeLane()
   {
      final LaneOwner track = getLaneOwner();
      // The left edge comes from the lane's timeline under the same track condition.
      if (track != null && track.isEnabled())
      {
         return getLane().getTimeline().getLeftEdge();
      }

      return super.getLeftEdgeLane();
   }

   @Override
   public double getRightEdgeLane()
   {
      final LaneOwner track = getLaneOwner();
      // The right edge comes from the lane's timeline under the same track condition.
      if (track != null && track.isEnabled())
      {
         return getLane().getTimeline().getRightEdge();
      }

      return super.getRightEdgeLane();
   }

   @Override
   public Marker mapStartMarkerLane(final MarkerSource position)
   {
      final LaneOwner track = getLaneOwner();
      if (track != null && track.isEnabled())
      {
         // With an enabled track, the source's start marker is returned unmapped.
         return position.getStartMarker();
      }
      return super.mapStartMarkerLane(position);
   }

   @Override
   public Marker mapEndMarkerLane(final MarkerSource position)
   {
      final LaneOwner track = getLaneOwner();
      if (track != null && track.isEnabled())
      {
         // With an enabled track, the source's end marker is returned unmapped.
         return position.getEndMarker();
      }
      return super.mapEndMarkerLane(position);
   }

   @Override
   public SelectionHandler createHandler()
   {
      // Both the handler and the behavior are whatever createDefaultBehavior returns, which is
      // LaneBehavior.instance().
      return createDefaultBehavior();
   }

   @Override
   public TimeSelectionPanel createBehavior()
   {
      return createDefaultBehavior();
   }
}
