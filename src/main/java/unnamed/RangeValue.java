package unnamed;

import com.drarovan.flt.document.core.iface.NamedComponent;

/**
 * A decimal parameter of a device: a named component whose value lies in a {@link Range}. Setting a value outside
 * the range clamps it.
 */
public abstract class RangeValue extends LookupContext implements NamedComponent {
   /** The range of a parameter: minimum, maximum and default value. */
   public static final class Range {
      private final double min;
      private final double max;
      private final double defaultValue;

      public Range(final double min, final double max, final double defaultValue) {
         // Writing !(min <= max) also rejects a NaN bound, which a plain min > max check would let
         // through.
         if (!(min <= max)) {
            throw new IllegalArgumentException("Empty range [" + min + ", " + max + "]");
         }
         this.min = min;
         this.max = max;
         // A default outside the range is clamped; for example, Range(0, 1, 2) gets the default 1.
         this.defaultValue = clamp(defaultValue, min, max);
      }

      public double getMin() {
         return min;
      }

      public double getMax() {
         return max;
      }

      public int getIntMin() {
         // The whole numbers inside the range: [0.5, 3.7] gives 1..3, and [0.2, 0.8] gives a min
         // of 1 above a max of 0.
         return (int) Math.ceil(min);
      }

      public int getIntMax() {
         return (int) Math.floor(max);
      }

      public double getDefault() {
         return defaultValue;
      }

      public double clamp(final double value) {
         return clamp(value, min, max);
      }

      private static double clamp(final double value, final double min, final double max) {
         // A NaN value passes through unclamped, because Math.min and Math.max both return NaN.
         return Math.max(min, Math.min(max, value));
      }

      @Override
      public String toString() {
         return "[" + min + ", " + max + "] default " + defaultValue;
      }
   }

   /** The normalized range 0..1 that parameters have unless given another. */
   public static final Range NORMALIZED = new Range(0.0, 1.0, 0.0);

   private String name;
   /**
    * The value starts at 0.0, not at the range's default.
    */
   private double value;

   protected RangeValue() {
   }

   @Override
   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   public Range getRange() {
      return NORMALIZED;
   }

   public double getValue() {
      return value;
   }

   public void setValue(final double value) {
      // The value is clamped against the range at the time of the call; a range that changes later
      // does not reclamp the stored value.
      this.value = getRange().clamp(value);
   }
}
