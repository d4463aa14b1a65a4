package com.drarovan.graphics;

/** How strongly the renderer fits glyph outlines to the pixel grid. */
public enum HintStyleSetting
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   DEFAULT,
   NONE,
   SLIGHT,
   MEDIUM,
   FULL
}
