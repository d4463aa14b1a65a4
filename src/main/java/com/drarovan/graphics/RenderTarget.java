package com.drarovan.graphics;

/** A target that was painted offscreen and is drawn as a whole. */
public interface RenderTarget
{
   /**
    * Width of the target that was painted offscreen.
    */
   int width();

   int height();
}
