package unnamed;

/** One end of a {@link TimeRange}: its position in beats. */
public final class RangePoint
{
   public RangePoint( final double beatTime )
   {
      this.beatTime = beatTime;
   }

   public double getBeatTime()
   {
      return beatTime;
   }

   @Override
   public String toString()
   {
      return Double.toString( beatTime );
   }

   private final double beatTime;
}
