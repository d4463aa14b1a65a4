package com.drarovan.extension.api.graphics;

/** How strongly glyph outlines are fitted to the pixel grid (for extension scripts). */
public enum GraphicsOutput$HintStyle
{
   DEFAULT,
   NONE,
   SLIGHT,
   MEDIUM,
   FULL
}
