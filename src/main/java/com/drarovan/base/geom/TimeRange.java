package com.drarovan.base.geom;

/** A range of time (seconds) from a start to an end. */
public final class TimeRange implements Area
{
   private final double start;
   private final double end;

   public TimeRange(final double start, final double end)
   {
      this.start = Math.min(start, end);
      this.end = Math.max(start, end);
   }

   @Override
   public double getStart()
   {
      return start;
   }

   @Override
   public double getEnd()
   {
      return end;
   }

   @Override
   public String toString()
   {
      return "[" + start + " s, " + end + " s]";
   }
}
