/*
 * Builds beat-marker segments over the span from a start time to an end time. collectSegments
 * fills the segment sink with end and start points where the lane has no markers, and containsNode
 * reports whether this builder inserted a given start point. initialize has to run before either
 * method, and dispose releases the tracking list afterwards.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterContext;

import java.util.ArrayList;
import java.util.List;

public class SegmentBuilder extends AbstractSegmentBuilder {
   // Points this builder inserted itself
   private List createdNodes;

   public SegmentBuilder(List points, double startTime, double endTime, EventSink trackCallback, ExpressionDescriptor descriptor) {
      super(null, points, startTime, endTime, trackCallback, descriptor);
   }

   @Override
   public void initialize() {
      // The list is created before super.initialize(), so any hook that the base initialization
      // reaches already finds it.
      this.createdNodes = new ArrayList();
      super.initialize();
   }

   @Override
   public void dispose() {
      super.dispose();
      this.createdNodes.clear();
      // After dispose, containsNode and collectSegments throw NullPointerException until
      // initialize runs again.
      this.createdNodes = null;
   }

   @Override
   protected void dispatchPoint(ArrayList points, TimelinePoint point, double time, double value, double shape, BeatSegment beatMarker, MasterContext context, EventSink trackCallback, PointDispatcher dispatcher) {
      // The points list is not passed on; the dispatcher receives this builder as its final
      // argument.
      dispatcher.dispatch(point, time, value, shape, beatMarker, context, trackCallback, this);
   }

   @Override
   protected void collectSegments(SegmentEntry initialSegment, List segmentSink) {
      BeatSegment beatSegment = (BeatSegment)initialSegment.getSegment();
      double firstTime = beatSegment.getStart();
      double lastTime = beatSegment.getEnd();
      BeatMarkerLane beatMarkerLane = beatSegment.getLane();
      InsertEvent nextMarker = beatMarkerLane.findNextMarker(firstTime);
      // Adds an end point only when no marker lies after firstTime up to lastTime. For a segment
      // from 4.0 to 8.0 with the next marker at 10.0, a point at 8.0 carrying the lane's value
      // there is added.
      if (nextMarker == null || nextMarker.getTime() > lastTime) {
         BeatPoint endPoint = BeatPoint.create(lastTime, beatMarkerLane.valueAt(lastTime));
         segmentSink.add(endPoint);
      }

      // A start point is added only when no marker sits exactly at firstTime. Only this point goes
      // into createdNodes; the end point above is not tracked.
      if (beatMarkerLane.markerAt(firstTime) == null) {
         BeatPoint startPoint = BeatPoint.create(firstTime, beatMarkerLane.valueAt(firstTime));
         segmentSink.add(startPoint);
         this.createdNodes.add(startPoint);
      }

   }

   @Override
   protected boolean containsNode(TimelinePoint node) {
      // indexOf compares with equals, so a different point that is equal to one this builder
      // created also counts as created by it.
      return this.createdNodes.indexOf(node) != -1;
   }

   @Override
   protected List segmentsFor(SegmentEntry segment) {
      BeatSegment beatSegment = (BeatSegment)segment.getSegment();
      // Returns the lane's points from the segment start onward, with no cut at the segment's end.
      return beatSegment.getLane().pointsFrom(beatSegment.getStart());
   }
}
