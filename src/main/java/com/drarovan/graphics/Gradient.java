package com.drarovan.graphics;

import unnamed.PaintColor;

/** A recorded gradient, used as a paint. */
public interface Gradient extends Paint
{
   /** Adds a colour stop at the offset (0 at the gradient's start, 1 at its end). */
   void addStop(double offset, PaintColor color);

   /** Frees the gradient in its renderer; it is not used afterwards. */
   void release();
}
