package unnamed;

/**
 * A point that a segment builder makes at a boundary of a beat segment where the lane has no breakpoint: the time and
 * the value (measure) the lane has there.
 */
public final class BeatPoint implements TimelinePoint
{
   private final double time;
   private final double value;

   public static BeatPoint create(final double time, final double value)
   {
      return new BeatPoint(time, value);
   }

   private BeatPoint(final double time, final double value)
   {
      this.time = time;
      this.value = value;
   }

   @Override
   public double getTime()
   {
      return time;
   }

   @Override
   public double getValue()
   {
      return value;
   }

   @Override
   public String toString()
   {
      return "BeatPoint[" + time + " -> " + value + "]";
   }
}
