package com.drarovan.graphics;

/** How a stroke is drawn along its path. */
public enum StrokeStyle
{
   SOLID,
   DASHED,
   DOTTED
}
