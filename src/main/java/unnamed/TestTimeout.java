package unnamed;

/** That a test did not complete in time, after how many seconds. */
public record TestTimeout(double seconds)
{
   public static TestTimeout of(final double seconds)
   {
      return new TestTimeout(seconds);
   }

   public boolean isValid()
   {
      return seconds > 0.0 && !Double.isNaN(seconds) && !Double.isInfinite(seconds);
   }

   public String text()
   {
      return "Timed out after " + seconds + " secs.";
   }
}
