package com.drarovan.base.geom;

/** A size that a widget asks its layout for (a minimum or a maximum), in whole pixels; layouts adjust it. */
public final class SizeRequest
{
   /** The size of a widget that takes any space (no limit). */
   public static final long UNBOUNDED = Long.MAX_VALUE / 4;

   private long width;
   private long height;

   public SizeRequest(final long width, final long height)
   {
      assert width >= 0 && height >= 0;
      this.width = width;
      this.height = height;
   }

   public static SizeRequest unbounded()
   {
      return new SizeRequest(UNBOUNDED, UNBOUNDED);
   }

   public long getWidth()
   {
      return width;
   }

   public long getHeight()
   {
      return height;
   }

   public void setWidth(final long width)
   {
      assert width >= 0;
      this.width = width;
   }

   public void setHeight(final long height)
   {
      assert height >= 0;
      this.height = height;
   }

   /** The extent along the orientation (the width of a horizontal size, the height of a vertical one). */
   public long along(final Orientation orientation)
   {
      return orientation.isVertical() ? height : width;
   }

   public long across(final Orientation orientation)
   {
      return orientation.isVertical() ? width : height;
   }

   @Override
   public String toString()
   {
      return width + " x " + height;
   }
}
