/*
 * An immutable pair compared by value, so it works as a key in hashed collections; only the value
 * has a getter, while the id shows in equality and the string form.
 */
package com.drarovan.flt.document.core.master.device.conversion;

/** A parameter value as the external converter mapped it: the target parameter's id and its value. */
public final class ConvertedParameter {
   private final int parameterId;
   private final double value;

   public ConvertedParameter(final int parameterId, final double value) {
      this.parameterId = parameterId;
      this.value = value;
   }

   public double getValue() {
      return value;
   }

   @Override
   public boolean equals(final Object o) {
      // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
      // which matches Double.hashCode below.
      return o instanceof final ConvertedParameter other
         && parameterId == other.parameterId && Double.compare(value, other.value) == 0;
   }

   @Override
   public int hashCode() {
      return 31 * parameterId + Double.hashCode(value);
   }

   @Override
   public String toString() {
      return "ConvertedParameter[" + parameterId + " = " + value + "]";
   }
}
