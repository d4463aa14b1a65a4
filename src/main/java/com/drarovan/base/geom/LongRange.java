package com.drarovan.base.geom;

/** A range of whole numbers (pixels, frames) from a start to an end, both included. */
public final class LongRange
{
   private final long start;
   private final long end;

   public LongRange(final long start, final long end)
   {
      this.start = Math.min(start, end);
      this.end = Math.max(start, end);
   }

   @Override
   public String toString()
   {
      return "[" + start + ", " + end + "]";
   }
}
