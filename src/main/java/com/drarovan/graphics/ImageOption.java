package com.drarovan.graphics;

/** How images are scaled when drawn. */
public enum ImageOption
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   DEFAULT,
   NEAREST,
   SMOOTH
}
