package com.drarovan.flt.document.core.master;

/** A span of beat time given by its start and its length (a clip's extent, a block of a loop, an edited range). */
public class TimeSpan
{
   public static TimeSpan of(final double start, final double length)
   {
      return new TimeSpan(start, length);
   }

   protected TimeSpan(final double start, final double length)
   {
      assert Checks.check(length >= 0.0);
      this.start = start;
      this.length = length;
   }

   public double getStart()
   {
      return start;
   }

   public double getLength()
   {
      return length;
   }

   public double getEnd()
   {
      return start + length;
   }

   public double start()
   {
      return start;
   }

   public double end()
   {
      return start + length;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof final TimeSpan other && other.start == start && other.length == length;
   }

   @Override
   public int hashCode()
   {
      return Double.hashCode(start) * 31 + Double.hashCode(length);
   }

   @Override
   public String toString()
   {
      return "[" + start + ", " + end() + ")";
   }

   private final double start;
   private final double length;
}
