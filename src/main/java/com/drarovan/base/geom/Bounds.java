package com.drarovan.base.geom;

/** The bounds of a window or of a lane: origin and size on whole pixels. */
public class Bounds extends IntRectangle
{
   public Bounds(final long x, final long y, final long width, final long height)
   {
      super(x, y, width, height);
   }

   public Bounds(final IntRectangle other)
   {
      super(other);
   }
}
