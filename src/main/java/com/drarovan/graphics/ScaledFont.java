package com.drarovan.graphics;

/** A typeface at a size: measures text. */
public interface ScaledFont
{
   /**
    * Metrics of the font as a whole, not of any particular text.
    */
   FontExtents getFontExtents();

   /**
    * Measures the given string as drawn in this font.
    */
   TextExtents getTextExtents(String text);
}
