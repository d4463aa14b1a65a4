/*
 * An immutable whole-pixel width and height compared by value, so equal sizes hash alike and can
 * key maps.
 */
package com.drarovan.base.geom;

/** A width and height on whole pixels. */
public class Size
{
   private final long width;
   private final long height;

   public Size(final long width, final long height)
   {
      this.width = width;
      this.height = height;
   }

   public long getWidth()
   {
      return width;
   }

   public long getHeight()
   {
      return height;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof Size s && s.width == width && s.height == height;
   }

   @Override
   public int hashCode()
   {
      // Folds both sides into one long before hashing, e.g. 10 x 20 gives 10*31+20 = 330.
      return Long.hashCode(width * 31 + height);
   }

   @Override
   public String toString()
   {
      return width + " x " + height;
   }
}
