package unnamed;

/**
 * A piece of automation placed on a timeline: the lane holding its points, where it starts and how long it lasts.
 */
public final class ClipSegment
{
   private final double start;
   private final double length;
   private final AutomationLane2 lane;

   private ClipSegment(final double start, final double length, final AutomationLane2 lane)
   {
      assert Checks.check(length >= 0.0 && lane != null);
      this.start = start;
      this.length = length;
      this.lane = lane;
   }

   public static ClipSegment of(final double start, final double length, final AutomationLane2 lane)
   {
      return new ClipSegment(start, length, lane);
   }

   public double getStart()
   {
      return start;
   }

   public double getEnd()
   {
      return start + length;
   }

   public double length()
   {
      return length;
   }

   public AutomationLane2 getLane()
   {
      return lane;
   }

   /** The lane's points (times from the segment's start) with the segment's length. */
   public EventSequence sequence()
   {
      return new EventSequence(lane.listEvents(), length);
   }
}
