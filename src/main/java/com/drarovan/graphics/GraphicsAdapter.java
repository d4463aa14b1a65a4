package com.drarovan.graphics;

/** A graphics context that adapts another one. */
public interface GraphicsAdapter
{
   /**
    * The graphics context that this adapter adapts.
    */
   GraphicsContext wrapped();
}
