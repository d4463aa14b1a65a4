package com.drarovan.flt.document.core.iface;

/** The part of a clip that a view shows: from a start to an end time within the clip (beats). */
public final class ClipBounds
{
   private final double start;
   private final double end;

   public ClipBounds(final double start, final double end)
   {
      assert end >= start;
      this.start = start;
      this.end = end;
   }

   public double getStart()
   {
      return start;
   }

   public double getEnd()
   {
      return end;
   }

   public double getLength()
   {
      return end - start;
   }
}
