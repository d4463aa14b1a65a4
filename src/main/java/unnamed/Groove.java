package unnamed;

/**
 * A groove applied to a clip: every second step of the grid of {@code rate} beats is delayed by {@code amount}
 * (0..1) of half a step, and the steps on the beat are accented by {@code accent} (0..1).
 */
public record Groove(double amount, double rate, double accent)
{
   public static final Groove NONE = new Groove(0.0, 0.25, 0.0);

   public Groove
   {
      assert Checks.check(rate > 0.0);
   }
}
