package unnamed;

/** The beat markers of a time mapping at one moment: source times (seconds) and the beats they are placed at. */
public record TimeMappingState(double[] times, double[] beats)
{
   public TimeMappingState
   {
      assert Checks.check(times.length == beats.length);
   }

   public int size()
   {
      return times.length;
   }
}
