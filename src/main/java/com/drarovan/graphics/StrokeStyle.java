package com.drarovan.graphics;

/** How a stroke is drawn along its path. */
public enum StrokeStyle
{
   SOLID,
   DASHED,
   DOTTED;

   /** A plain line (another name of {@link #SOLID}). */
   public static final StrokeStyle LINE = SOLID;
}
