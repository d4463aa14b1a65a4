package com.drarovan.base.geom;

/** A {@link DoubleRange} under the name that the timeline views give it (a span of time, in beats). */
public class Range extends DoubleRange {

   public Range(final double start, final double end) {
      super(start, end);
   }
}
