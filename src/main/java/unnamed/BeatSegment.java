package unnamed;

/**
 * A range of time of a beat marker lane (from start to end).
 */
public final class BeatSegment
{
   private final BeatMarkerLane lane;
   private final double start;
   private final double end;

   public BeatSegment(final BeatMarkerLane lane, final double start, final double end)
   {
      assert Checks.check(lane != null);
      assert Checks.check(end >= start);
      this.lane = lane;
      this.start = start;
      this.end = end;
   }

   public BeatMarkerLane getLane()
   {
      return lane;
   }

   public double getStart()
   {
      return start;
   }

   public double getEnd()
   {
      return end;
   }
}
