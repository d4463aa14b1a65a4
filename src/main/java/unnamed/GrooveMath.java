package unnamed;

/** The arithmetic of grooves. */
public final class GrooveMath
{
   private GrooveMath()
   {
   }

   /**
    * The shift (beats) that a groove gives an event at the time in a clip: the grid of {@code rate} beats starts at
    * the clip's start (again in each loop iteration {@code slot}, each {@code clipLength} long) and every second step
    * is delayed by {@code amount} of half a step, the delay growing towards the middle of the step.
    */
   public static double apply(final double clipStart, final double clipLength, final double amount, final double rate,
      final double accent, final int slot, final double time)
   {
      assert Checks.check(rate > 0.0);
      if (amount == 0.0)
         return 0.0;
      final double local = time - clipStart - Math.max(0, slot) * clipLength;
      final double position = local / rate;
      final long step = (long) Math.floor(position);
      if ((step & 1L) == 0L)
         return 0.0;
      // the delay is full at the start of the step and falls to none at the next (even) step
      final double within = position - step;
      return amount * 0.5 * rate * (1.0 - within);
   }
}
