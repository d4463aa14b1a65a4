package com.drarovan.graphics;

/** The extents of a piece of text: width and height of its box, and how far the pen advances. */
public class TextExtents
{
   private final double width;
   private final double height;
   private final double advance;

   public TextExtents(final double width, final double height, final double advance)
   {
      this.width = width;
      this.height = height;
      this.advance = advance;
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
