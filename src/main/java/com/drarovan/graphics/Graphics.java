package com.drarovan.graphics;

/** A graphics system: makes bitmaps that are painted through a graphics context and saved as images. */
public abstract class Graphics
{
   private static volatile boolean initialized;

   /** Prepares text measurement once per process (loads the font that outputs measure with). */
   public static void initialize()
   {
      if (initialized)
         return;
      new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 12).getFamily();
      initialized = true;
   }

   public abstract Bitmap createBitmap(int width, int height, PixelFormat format);
}
