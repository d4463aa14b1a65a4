package com.drarovan.base.geom;

/** The user-interface zoom steps: a step counts quarters of the normal size (step 4 is 100%). */
public final class ScaleSteps
{
   public static final int STEPS_PER_UNIT = 4;
   public static final int MIN_STEP = 2;
   public static final int MAX_STEP = 16;

   private ScaleSteps()
   {
   }

   public static double toScale(final int step)
   {
      return toScale((double) step);
   }

   public static double toScale(final double step)
   {
      return Math.max(MIN_STEP, Math.min(MAX_STEP, step)) / STEPS_PER_UNIT;
   }

   /** The step nearest to a scale factor. */
   public static int toStep(final double scale)
   {
      return (int) Math.max(MIN_STEP, Math.min(MAX_STEP, Math.round(scale * STEPS_PER_UNIT)));
   }
}
