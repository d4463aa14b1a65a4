/*
 * An immutable closed range of doubles. The constructor rejects a start after the end, the
 * contains() tests include both ends, and equality compares exact values.
 */
package com.drarovan.base.geom;

/**
 * A range of doubles from start to end (start &lt;= end).
 */
public class DoubleRange {

   public DoubleRange(final double start, final double end) {
      // The negated test also rejects NaN at either end, since every comparison with NaN is false.
      if (!(start <= end)) {
         throw new IllegalArgumentException("range from " + start + " to " + end);
      }
      this.start = start;
      this.end = end;
   }

   public double getStart() {
      return start;
   }

   public double getEnd() {
      return end;
   }

   public boolean contains(final double value) {
      return value >= start && value <= end;
   }

   public boolean contains(final DoubleRange other) {
      return other.start >= start && other.end <= end;
   }

   @Override
   public boolean equals(final Object other) {
      // Double.compare treats 0.0 and -0.0 as different, matching Double.hashCode below.
      return other instanceof DoubleRange that && Double.compare(start, that.start) == 0
            && Double.compare(end, that.end) == 0;
   }

   @Override
   public int hashCode() {
      return Double.hashCode(start) * 31 + Double.hashCode(end);
   }

   @Override
   public String toString() {
      return "[" + start + ", " + end + "]";
   }

   private final double start;
   private final double end;
}
