package com.drarovan.graphics;

import com.drarovan.base.geom.IntRectangle;

/** Paints one frame of a window, region by region. */
public interface Painter
{
   /** Opens a graphics context clipped to the region (window pixels). */
   GraphicsContext begin(IntRectangle region);

   /** Closes the context opened by the last {@link #begin}. */
   void end();

   /** Ends the frame: what was painted goes to the screen. */
   void finish();
}
