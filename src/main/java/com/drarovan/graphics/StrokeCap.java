package com.drarovan.graphics;

/** How the ends of an open stroke look. */
public enum StrokeCap
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   BUTT,
   ROUND,
   SQUARE
}
