package com.drarovan.flt.document.core.master;

import java.util.Comparator;
import java.util.Objects;

/**
 * A time interval of a source (the key it was recorded for) from start to end; complete when all of it is known
 * (an {@link IntervalMap} trims incomplete intervals in favour of complete ones).
 */
public class Interval {

   /** Orders intervals by their start. */
   public static final Comparator<Interval> COMPARATOR = Comparator.comparingDouble(Interval::getStart);

   public Interval(final Object source, final double start, final double end, final boolean complete) {
      this.source = source;
      this.start = start;
      this.end = end;
      this.complete = complete;
   }

   public double getStart() {
      return start;
   }

   public double getEnd() {
      return end;
   }

   public boolean isComplete() {
      return complete;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof Interval that && Objects.equals(source, that.source)
            && Double.compare(start, that.start) == 0 && Double.compare(end, that.end) == 0 && complete == that.complete;
   }

   @Override
   public int hashCode() {
      return Objects.hash(source, start, end, complete);
   }

   @Override
   public String toString() {
      return source + "[" + start + ", " + end + (complete ? "]" : ")");
   }

   final Object source;
   double start;
   double end;
   final boolean complete;
}
