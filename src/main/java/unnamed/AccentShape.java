package unnamed;

/**
 * A shape of accents over each beat: the gain falls from 1 at the beat by the depth towards the next beat; pan sways
 * the same way. The context scales how much of a value the accents take.
 */
public record AccentShape(double depth)
{
   public AccentShape
   {
      assert Checks.check(depth >= 0.0 && depth <= 1.0);
   }

   public double getDepth()
   {
      return depth;
   }

   /** The gain factor at the time (beats). */
   public double gainAt(final double time)
   {
      return 1.0 - depth * (time - Math.floor(time));
   }

   /** The pan factor at the time (beats). */
   public double panAt(final double time)
   {
      return 1.0 - depth * (time - Math.floor(time));
   }

   /** The gain factor of a value (1: unity) as much as the context lets the accents take it. */
   public double gain(final ExpressionContext context, final double value)
   {
      return 1.0 + context.getGainDepth() * (value - 1.0);
   }

   public double pan(final ExpressionContext context, final double value)
   {
      return 1.0 + context.getPanDepth() * (value - 1.0);
   }
}
