package com.drarovan.graphics;

/** How an offscreen target is made: its pixel format and whether it keeps its content between frames. */
public class OffscreenOptions
{
   public static final OffscreenOptions DEFAULT = new OffscreenOptions(PixelFormat.ARGB32, false);

   private final PixelFormat format;
   private final boolean retained;

   public OffscreenOptions(final PixelFormat format, final boolean retained)
   {
      this.format = format;
      this.retained = retained;
   }

   public PixelFormat getFormat()
   {
      return format;
   }
}
