package com.drarovan.graphics;

/**
 * The extents of a piece of text: width and height of its ink box, where that box starts from the pen position on
 * the baseline (the bearings: x to the right, y downward, so the y bearing of text above the baseline is negative),
 * and how far the pen advances.
 */
public class TextExtents implements unnamed.Extents
{
   private final double xBearing;
   private final double yBearing;
   private final double width;
   private final double height;
   private final double advance;

   /** Extents of a box that starts at the pen position and stands on the baseline. */
   public TextExtents(final double width, final double height, final double advance)
   {
      this(0.0, -height, width, height, advance);
   }

   public TextExtents(final double xBearing, final double yBearing, final double width, final double height,
                      final double advance)
   {
      this.xBearing = xBearing;
      this.yBearing = yBearing;
      this.width = width;
      this.height = height;
      this.advance = advance;
   }

   public double getXBearing()
   {
      return xBearing;
   }

   public double getYBearing()
   {
      return yBearing;
   }

   public double getWidth()
   {
      return width;
   }

   public double getHeight()
   {
      return height;
   }

   public double getAdvance()
   {
      return advance;
   }
}
