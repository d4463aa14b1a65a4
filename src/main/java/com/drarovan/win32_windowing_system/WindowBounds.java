package com.drarovan.win32_windowing_system;

/**
 * A caption area of a titled window (an area that moves the window like its title bar): its id (x), place and size,
 * and its state towards the native window - whether the native window has it (visible) and whether it is to be taken
 * away (maximized: removed).
 */
final class WindowBounds
{
   /** The id of the area. */
   final int x;
   int y;
   int width;
   int height;
   int scale;
   /** The native window has the area as it is now. */
   boolean visible;
   /** The area was removed; the native window drops it with the next update. */
   boolean maximized;

   WindowBounds(final int x, final int y, final int width, final int height, final int scale)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.scale = scale;
   }

   @Override
   public String toString()
   {
      return "CaptionArea[" + x + ": y=" + y + " " + width + "x" + height + " scale " + scale
         + (visible ? " shown" : "") + (maximized ? " removed" : "") + "]";
   }
}
