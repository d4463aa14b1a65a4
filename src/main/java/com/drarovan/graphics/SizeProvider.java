package com.drarovan.graphics;

/** Gives the size, in pixels, of what a surface paints into. */
public interface SizeProvider
{
   /**
    * Width, in pixels, of what the surface paints into.
    */
   int width();

   int height();
}
