/*
 * Wraps a popup window whose native size is a whole factor larger than its logical size. Setters
 * multiply logical positions and sizes by the scale before passing them on, and getters divide the
 * native values back, so callers work in logical pixels throughout.
 */
package com.drarovan.win32_windowing_system;

/**
 * A popup window whose pixels are shown scaled up by a whole factor (the display's zoomed full-screen mode): the
 * native window is the factor larger; positions, sizes and pointer coordinates are mapped between the two.
 */
class ScaledWin32PopupWindowHandle extends Win32PopupWindowHandle
{
   private final int scale;

   ScaledWin32PopupWindowHandle(final Win32Display display, final int x, final int y, final int width,
                                final int height, final int scale)
   {
      super(display, x * scale, y * scale, width * scale, height * scale);
      assert scale >= 1;
      this.scale = scale;
   }

   public int getScale()
   {
      return scale;
   }

   @Override
   public int getX()
   {
      // Integer division truncates, so a native x of 7 at scale 2 reads as 3.
      return super.getX() / scale;
   }

   @Override
   public int getY()
   {
      return super.getY() / scale;
   }

   @Override
   public int getWidth()
   {
      return super.getWidth() / scale;
   }

   @Override
   public int getHeight()
   {
      return super.getHeight() / scale;
   }

   @Override
   public void setPosition(final int x, final int y, final boolean post)
   {
      super.setPosition(x * scale, y * scale, post);
   }

   @Override
   public void setSize(final int width, final int height, final boolean post)
   {
      super.setSize(width * scale, height * scale, post);
   }

   @Override
   public void setWindowPosition(final int x, final int y)
   {
      super.setWindowPosition(x * scale, y * scale);
   }

   @Override
   public void applySize(final int width, final int height)
   {
      super.applySize(width * scale, height * scale);
   }

   @Override
   public double centerX(final double x)
   {
      // Divides the double result, so the centre keeps its fraction.
      return super.centerX(x) / scale;
   }

   @Override
   public double centerY(final double y)
   {
      return super.centerY(y) / scale;
   }

   @Override
   protected void handleExposedEvent(final int x, final int y, final int width, final int height)
   {
      // The native damage rectangle is made logical with its origin rounded down and its size
      // rounded up, to at least 1. At scale 2, x 3 and width 3 become x 1 and width 2.
      super.handleExposedEvent(x / scale, y / scale, Math.max(1, (width + scale - 1) / scale),
         Math.max(1, (height + scale - 1) / scale));
   }
}
