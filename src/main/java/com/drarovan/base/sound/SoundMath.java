package com.drarovan.base.sound;

/**
 * Arithmetic on time and sample positions that keeps results finite: a division by zero gives 0.
 */
public final class SoundMath
{
   private SoundMath()
   {
   }

   public static double multiply(final double a, final double b)
   {
      return a * b;
   }

   /**
    * @return The value scaled by the factor
    */
   public static double scale(final double value, final double factor)
   {
      return value * factor;
   }

   /**
    * @return a / b, or 0 when b is 0
    */
   public static double divide(final double a, final double b)
   {
      return b == 0.0 ? 0.0 : a / b;
   }
}
