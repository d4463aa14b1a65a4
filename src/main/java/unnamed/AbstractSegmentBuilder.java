package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.drarovan.flt.document.core.master.MasterContext;

/**
 * Builds the points of beat segments within a range of time and hands them to a dispatcher: for each segment, the points
 * it has ({@link #segmentsFor}) and the points the builder adds at its boundaries ({@link #collectSegments}), in
 * time order, each within the range going through {@link #dispatchPoint}. The expression descriptor names the value
 * the built points are for.
 */
public abstract class AbstractSegmentBuilder
{
   private final MasterContext context;
   private final List segments;
   private final double startTime;
   private final double endTime;
   private final EventSink sink;
   private final ExpressionDescriptor descriptor;
   private boolean initialized;

   /**
    * @param context  the context the points are dispatched in (null: none)
    * @param segments the segments ({@link SegmentEntry}s of {@link BeatSegment}s) to build
    */
   protected AbstractSegmentBuilder(final MasterContext context, final List segments, final double startTime,
      final double endTime, final EventSink sink, final ExpressionDescriptor descriptor)
   {
      assert Checks.check(segments != null);
      assert Checks.check(endTime >= startTime);
      this.context = context;
      this.segments = new ArrayList(segments);
      this.startTime = startTime;
      this.endTime = endTime;
      this.sink = sink;
      this.descriptor = descriptor;
   }

   /** Readies the builder. */
   public void initialize()
   {
      initialized = true;
   }

   /** Drops what the builder holds. */
   public void dispose()
   {
      initialized = false;
   }

   /** Builds the points of the segments and hands those within the range to the dispatcher; returns them. */
   public List build(final PointDispatcher dispatcher)
   {
      assert Checks.check(initialized);
      final ArrayList built = new ArrayList();
      for (final Object each : segments)
      {
         final SegmentEntry entry = (SegmentEntry) each;
         final List points = new ArrayList(segmentsFor(entry));
         collectSegments(entry, points);
         points.sort(Comparator.comparingDouble(point -> ((TimedPoint) point).getTime()));
         for (final Object each2 : points)
         {
            final TimelinePoint point = (TimelinePoint) each2;
            final double time = point.getTime();
            if (time < startTime || time > endTime)
               continue;
            dispatchPoint(built, point, time, point.getValue(), point.getShape(), (BeatSegment) entry.getSegment(), context, sink,
               dispatcher);
            built.add(point);
         }
      }
      return built;
   }

   /** Hands the point to the dispatcher (the points built so far are given). */
   protected abstract void dispatchPoint(ArrayList points, TimelinePoint point, double time, double value,
      double shape, BeatSegment segment, MasterContext context, EventSink sink, PointDispatcher dispatcher);

   /** Adds the points the builder makes for the segment (at its boundaries) to the sink. */
   protected abstract void collectSegments(SegmentEntry segment, List sink);

   /** Whether the builder made the point itself. */
   protected abstract boolean containsNode(TimelinePoint node);

   /** The points that the segment has. */
   protected abstract List segmentsFor(SegmentEntry segment);
}
