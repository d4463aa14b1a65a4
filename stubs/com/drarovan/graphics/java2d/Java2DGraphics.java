/*
 * Stand-in for the Skia graphics system (com.drarovan.graphics.skia.SkiaGraphicsSystem, native): makes bitmaps
 * that are painted through render commands executed by the Java2D renderer and saved as PNG files.
 */
package com.drarovan.graphics.java2d;

import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.Graphics;
import com.drarovan.graphics.PixelFormat;

/** The graphics system of the headless display. */
public class Java2DGraphics extends Graphics
{
   private final Java2DRenderer renderer;

   public Java2DGraphics(final Java2DRenderer renderer)
   {
      this.renderer = renderer;
      Graphics.initialize();
   }

   @Override
   public Bitmap createBitmap(final int width, final int height, final PixelFormat format)
   {
      return new Java2DBitmap(renderer, width, height, format);
   }
}
