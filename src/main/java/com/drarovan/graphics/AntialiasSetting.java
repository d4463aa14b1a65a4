package com.drarovan.graphics;

/** How the renderer smooths edges of shapes and text. */
public enum AntialiasSetting
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   DEFAULT,
   OFF,
   GOOD,
   BEST
}
