package com.drarovan.graphics;

/** A recorded gradient, used as a paint. */
public interface Gradient extends Paint
{
}
