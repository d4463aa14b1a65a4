package com.drarovan.graphics;

/** How the renderer draws shapes. */
public enum GraphicsOption
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   DEFAULT,
   FAST,
   PRECISE
}
