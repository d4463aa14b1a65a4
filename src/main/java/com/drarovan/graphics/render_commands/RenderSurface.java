package com.drarovan.graphics.render_commands;

/** The surface a renderer renders into: its size in pixels. */
public interface RenderSurface
{
   /**
    * Width, in pixels, of the surface being rendered into.
    */
   int getWidth();

   int getHeight();
}
