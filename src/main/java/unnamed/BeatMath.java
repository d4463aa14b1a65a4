package unnamed;

/**
 * Arithmetic on beat times as the launcher and recording use them.
 */
public final class BeatMath
{
   private BeatMath()
   {
   }

   /** The beat time on the fixed-point grid that times are held on. */
   public static double quantize(final double beat)
   {
      return FixedPoint20.quantize(beat);
   }
}
