package com.drarovan.extension.api.graphics;

/** How the edges of shapes and text are smoothed (for extension scripts). */
public enum GraphicsOutput$AntialiasMode
{
   DEFAULT,
   OFF,
   GOOD,
   BEST
}
