package com.drarovan.extension.settings;

/** A setting holding a whole number within a range (both ends included); a value outside is brought into it. */
public class IntegerSetting extends Setting<Integer>
{
   private final int min;
   private final int max;

   public IntegerSetting(final String name, final int initialValue, final int min, final int max)
   {
      super(name, Math.max(min, Math.min(max, initialValue)));
      if (min > max)
         throw new IllegalArgumentException("empty range " + min + ".." + max + " of " + name);
      this.min = min;
      this.max = max;
   }

   public int getMin()
   {
      return min;
   }

   public int getMax()
   {
      return max;
   }

   @Override
   protected Integer accept(final Integer newValue)
   {
      return Math.max(min, Math.min(max, newValue));
   }
}
