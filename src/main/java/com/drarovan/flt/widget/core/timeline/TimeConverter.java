package com.drarovan.flt.widget.core.timeline;

/**
 * Pixel arithmetic of the timeline painters: places x positions (logical pixels, from times through a
 * {@link TimelineContext}) on device pixel edges or centres so that lines and edges are painted sharp, and maps
 * normalized values to y positions in a lane and back.
 */
public final class TimeConverter
{
   private TimeConverter()
   {
   }

   /** The nearest pixel edge (a whole pixel), where a filled area should start or end. */
   public static double toPixelEdge(final double x)
   {
      return Math.round(x);
   }

   /** The centre of the pixel the x lies in, where a one pixel line should be stroked. */
   public static double toPixelCenter(final double x)
   {
      return Math.floor(x) + 0.5;
   }

   /** The nearest whole pixel. */
   public static double toPixel(final double x)
   {
      return Math.round(x);
   }

   /** The x rounded to the nearest multiple of the pixel size (the logical size of one device pixel). */
   public static double toPixel(final double x, final double pixel)
   {
      assert pixel > 0.0;
      return Math.round(x / pixel) * pixel;
   }

   /** The x moved down to a multiple of the pixel size (the logical size of one device pixel). */
   public static double fromPixel(final double x, final double pixel)
   {
      assert pixel > 0.0;
      return Math.floor(x / pixel) * pixel;
   }

   public static double round(final double x)
   {
      return Math.round(x);
   }

   /** The x moved down to a multiple of the pixel size. */
   public static double snapDown(final double x, final double pixel)
   {
      assert pixel > 0.0;
      return Math.floor(x / pixel) * pixel;
   }

   /** The x moved up to a multiple of the pixel size. */
   public static double snapUp(final double x, final double pixel)
   {
      assert pixel > 0.0;
      return Math.ceil(x / pixel) * pixel;
   }

   /** Where a line of the width is to be filled so that it is centred on the x. */
   public static double applyOffset(final double x, final double lineWidth)
   {
      return x - lineWidth / 2.0;
   }

   /** Where a region starting at the x starts on screen at the scale: the device pixel edge at or after it. */
   public static double toScreenStart(final double x, final double scale)
   {
      assert scale > 0.0;
      return Math.ceil(x * scale - 1e-6) / scale;
   }

   /** Where a region ending at the x ends on screen at the scale: the device pixel edge at or before it. */
   public static double toScreenEnd(final double x, final double scale)
   {
      assert scale > 0.0;
      return Math.floor(x * scale + 1e-6) / scale;
   }

   /**
    * The y of a normalized value (0 at the bottom, 1 at the top) in a lane of the height whose values are zoomed by the
    * scale around the offset, keeping half the line width free at the top and the bottom.
    */
   public static double toPixelScaled(final double value, final double height, final double offset, final double scale,
      final double lineWidth)
   {
      final double range = height - lineWidth;
      final double zoomed = (value - offset) * scale + offset;
      return lineWidth / 2.0 + (1.0 - zoomed) * range;
   }

   /** The normalized value at the y, the inverse of {@link #toPixelScaled}. */
   public static double fromPixelScaled(final double y, final double height, final double offset, final double scale,
      final double lineWidth)
   {
      final double range = height - lineWidth;
      if (range <= 0.0 || scale == 0.0)
         return offset;
      final double zoomed = 1.0 - (y - lineWidth / 2.0) / range;
      return (zoomed - offset) / scale + offset;
   }
}
