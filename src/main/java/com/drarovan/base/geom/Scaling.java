package com.drarovan.base.geom;

/**
 * The scale of the user interface as a factor (1.0 is normal size) and as the zoom step a window keeps
 * (see {@link ScaleSteps}: a step counts quarters of the normal size).
 */
public class Scaling
{
   protected Scaling()
   {
   }

   /** The scale factor of a zoom step. */
   public static double factorOf(final int step)
   {
      return ScaleSteps.toScale(step);
   }

   /** The zoom step nearest to a scale factor (1.0 for 100 percent). */
   public static int fromPercent(final double factor)
   {
      return ScaleSteps.toStep(factor);
   }
}
