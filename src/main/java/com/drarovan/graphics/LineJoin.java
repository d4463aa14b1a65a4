package com.drarovan.graphics;

/** How two segments of a stroke meet. */
public enum LineJoin
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   MITER,
   ROUND,
   BEVEL
}
