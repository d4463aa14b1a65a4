package com.drarovan.graphics;

import com.drarovan.base.async.CompletionListener;

import java.io.File;

/** An image in memory, painted through a graphics context and saved as a PNG file. */
public interface Bitmap
{
   int getWidth();

   int getHeight();

   /** Opens a graphics context that paints into the bitmap; dispose of it when done. */
   GraphicsContext beginPaint();

   /** Writes the bitmap as a PNG file and tells the listener (success or failure). */
   void save(java.io.File file, CompletionListener listener);

   void dispose();
}
