package unnamed;

/** Which lanes a visit of lane contents takes. */
public interface LaneContentFilter
{
   LaneContentFilter ALL = lane -> true;
   LaneContentFilter PRIMARY = ContentLane::isPrimary;

   boolean accepts(ContentLane lane);
}
