package com.drarovan.graphics;

/** The vertical metrics of a font: ascent and descent from the baseline, and line height. */
public class FontExtents
{
   private final double ascent;
   private final double descent;
   private final double height;

   public FontExtents(final double ascent, final double descent, final double height)
   {
      this.ascent = ascent;
      this.descent = descent;
      this.height = height;
   }

   public double getAscent()
   {
      return ascent;
   }

   public double getDescent()
   {
      return descent;
   }

   public double getHeight()
   {
      return height;
   }
}
