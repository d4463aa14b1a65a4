package unnamed;

import com.drarovan.flt.document.core.master.MasterContext;

/**
 * Receives the points that a segment builder builds: each point with its time, value and curve shape, the segment it
 * lies in, the context and document it is built in, and the builder (which tells the points it made itself).
 */
public interface PointDispatcher
{
   void dispatch(TimelinePoint point, double time, double value, double shape, BeatSegment segment, MasterContext context,
      EventSink sink, AbstractSegmentBuilder builder);
}
