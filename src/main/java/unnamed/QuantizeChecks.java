package unnamed;

/** The assertion helpers, as the checks of quantized times name them. */
public class QuantizeChecks extends Checks
{
   /** Checks that a time is valid (quantized); for {@code assert}. */
   public static boolean isValid(final boolean condition)
   {
      return check(condition, "Time is not quantized");
   }
}
