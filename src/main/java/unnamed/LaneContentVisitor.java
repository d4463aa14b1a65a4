package unnamed;

/** Visits the lanes of a time selection: each lane with the range (beats on the lane) and the lane's offset. */
public interface LaneContentVisitor
{
   void visitLaneContentTimeRange(ContentLane lane, double from, double to, double offset, NoteLaneSelection selection,
                                  LaneContentItem item);
}
