package com.drarovan.base.geom;

/** A {@link DoubleRange} under the name that the clip and automation code gives it. */
public class Interval extends DoubleRange {

   public Interval(final double start, final double end) {
      super(start, end);
   }

   public double getMin() {
      return getStart();
   }

   public double getMax() {
      return getEnd();
   }
}
