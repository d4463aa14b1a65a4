package com.drarovan.graphics;

/** How a recorded node is drawn. */
public enum DrawOptions
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   NORMAL,
   ANTIALIASED,
   PIXEL_ALIGNED
}
