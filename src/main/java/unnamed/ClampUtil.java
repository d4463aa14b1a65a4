package unnamed;

/** Clamping of values to ranges. */
public class ClampUtil
{
   /** Holds only static methods; subclasses give them other names. */
   protected ClampUtil()
   {
   }

   public static int clamp(final int value, final int min, final int max)
   {
      return Math.max(min, Math.min(max, value));
   }

   public static long clamp(final long value, final long min, final long max)
   {
      return Math.max(min, Math.min(max, value));
   }

   public static float clamp(final float value, final float min, final float max)
   {
      return Math.max(min, Math.min(max, value));
   }

   public static double clamp(final double value, final double min, final double max)
   {
      return Math.max(min, Math.min(max, value));
   }

   /** Clamps to the unit range 0..1. */
   public static double clamp(final double value)
   {
      return clamp(value, 0.0, 1.0);
   }

   /** Clamps to the unit range 0..1 (another name of {@link #clamp(double)}). */
   public static double clamp01(final double value)
   {
      return clamp(value);
   }

   public static int clampInt(final int value, final int min, final int max)
   {
      return clamp(value, min, max);
   }

   public static double clampDouble(final double value, final double min, final double max)
   {
      return clamp(value, min, max);
   }

   public static float clampFloat(final float value, final float min, final float max)
   {
      return clamp(value, min, max);
   }
}
