package unnamed;

/** A time of the timeline, in beats (a point where something is inserted or the play position). */
public record TimeValue(double beats)
{
   public TimeValue
   {
      assert Checks.check(Double.isFinite(beats));
   }

   /** The time in beats. */
   public double getValue()
   {
      return beats;
   }
}
