package com.drarovan.graphics;

/** The pixel layout of a bitmap. */
public enum PixelFormat
{
   /** 24-bit RGB in 32-bit words (no alpha). */
   RGB24_32(false),
   /** 32-bit ARGB with alpha. */
   ARGB32(true),
   /** 8-bit alpha only. */
   A8(true);

   private final boolean hasAlpha;

   PixelFormat(final boolean hasAlpha)
   {
      this.hasAlpha = hasAlpha;
   }

   /** Bytes each pixel takes in memory. */
   public int getBytesPerPixel()
   {
      return this == A8 ? 1 : 4;
   }

   public boolean hasAlpha()
   {
      return hasAlpha;
   }
}
