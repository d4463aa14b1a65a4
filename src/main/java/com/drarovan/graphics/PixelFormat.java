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

   public boolean hasAlpha()
   {
      return hasAlpha;
   }
}
