package com.drarovan.flt.widget.core.timeline;

/**
 * Puts lane coordinates on device pixels, so that lines and points paint sharp: a pixel's left edge, or its centre
 * (where a line of odd width must lie to cover whole pixels).
 */
public final class PixelSnap
{
   private PixelSnap()
   {
   }

   /** The left edge of the pixel the coordinate falls in. */
   public static double snap(final double x)
   {
      return Math.floor(x);
   }

   /** The centre of the pixel the coordinate falls in. */
   public static double snapCenter(final double x)
   {
      return Math.floor(x) + 0.5;
   }

   /**
    * Where a line of the width (in pixels) centred near the coordinate covers whole pixels: a pixel's centre for
    * odd widths, a pixel edge for even ones.
    */
   public static double snapCenterForWidth(final double x, final int width)
   {
      return width % 2 != 0 ? snapCenter(x) : Math.rint(x);
   }
}
