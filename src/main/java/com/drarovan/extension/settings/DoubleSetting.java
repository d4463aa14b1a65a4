package com.drarovan.extension.settings;

/** A setting holding a number within a range (both ends included); a value outside is brought into it. */
public class DoubleSetting extends Setting<Double>
{
   private final double min;
   private final double max;

   public DoubleSetting(final String name, final double initialValue, final double min, final double max)
   {
      super(name, Math.max(min, Math.min(max, initialValue)));
      if (min > max)
         throw new IllegalArgumentException("empty range " + min + ".." + max + " of " + name);
      this.min = min;
      this.max = max;
   }

   public double getMin()
   {
      return min;
   }

   public double getMax()
   {
      return max;
   }

   @Override
   protected Double accept(final Double newValue)
   {
      return Math.max(min, Math.min(max, newValue));
   }
}
