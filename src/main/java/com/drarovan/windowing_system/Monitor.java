package com.drarovan.windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Size;

/** A screen of a display: its bounds in screen pixels and its scale (screen pixels per layout pixel). */
public class Monitor
{
   private final int index;
   private final IntRectangle bounds;
   private final double scale;
   private final boolean main;

   public Monitor(final int index, final IntRectangle bounds, final double scale, final boolean main)
   {
      this.index = index;
      this.bounds = new IntRectangle(bounds);
      this.scale = scale;
      this.main = main;
   }

   public int getIndex()
   {
      return index;
   }

   public IntRectangle getBounds()
   {
      return new IntRectangle(bounds);
   }

   public double getScale()
   {
      return scale;
   }

   public boolean isMainScreen()
   {
      return main;
   }

   public boolean contains(final long x, final long y)
   {
      return bounds.contains(x, y);
   }

   /** The size in screen pixels of a size in layout pixels. */
   public Size toScreen(final Size size)
   {
      return new Size(Math.round(size.getWidth() * scale), Math.round(size.getHeight() * scale));
   }

   /** The rectangle in screen pixels of one whose position is on the screen and whose size is in layout pixels. */
   public IntRectangle toScreen(final long x, final long y, final long width, final long height)
   {
      return new IntRectangle(x, y, Math.round(width * scale), Math.round(height * scale));
   }

   /** The rectangle moved (and, if need be, shrunk) so that it lies on this screen. */
   public IntRectangle apply(final IntRectangle rect)
   {
      final long width = Math.min(rect.getWidth(), bounds.getWidth());
      final long height = Math.min(rect.getHeight(), bounds.getHeight());
      final long x = Math.max(bounds.getX(), Math.min(rect.getX(), bounds.getRight() - width));
      final long y = Math.max(bounds.getY(), Math.min(rect.getY(), bounds.getBottom() - height));
      return new IntRectangle(x, y, width, height);
   }

   // ---- the screen as the agent debug tools report and edit it

   /** The refresh rate every screen is taken to have until one is set (a stand-in display reports no rate). */
   public static final double DEFAULT_REFRESH_RATE = 60.0;

   public boolean isPrimary()
   {
      return main;
   }

   public long x()
   {
      return bounds.getX();
   }

   public long y()
   {
      return bounds.getY();
   }

   public long width()
   {
      return bounds.getWidth();
   }

   public long height()
   {
      return bounds.getHeight();
   }

   public double scaleFactor()
   {
      return scale;
   }

   /** The refresh rate in Hz. */
   public double refreshRate()
   {
      return refreshRate;
   }

   public void setRefreshRate(final double refreshRate)
   {
      assert refreshRate > 0;
      this.refreshRate = refreshRate;
   }

   private double refreshRate = DEFAULT_REFRESH_RATE;

   @Override
   public String toString()
   {
      return "Monitor[" + index + " " + bounds + " x" + scale + (main ? " main" : "") + "]";
   }
}
