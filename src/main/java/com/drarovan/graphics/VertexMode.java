package com.drarovan.graphics;

/** How vertices make triangles. */
public enum VertexMode
{
   /**
    * Reordering these constants changes their ordinal() values and the order compareTo gives.
    */
   TRIANGLES,
   TRIANGLE_STRIP,
   TRIANGLE_FAN
}
