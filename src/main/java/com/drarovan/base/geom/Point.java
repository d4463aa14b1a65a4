/*
 * An immutable whole-pixel coordinate whose equality and hash depend only on x and y, so it can
 * key hash maps.
 */
package com.drarovan.base.geom;

/** A point on whole pixels (also used as an offset). */
public class Point
{
   private final long x;
   private final long y;

   public Point(final long x, final long y)
   {
      this.x = x;
      this.y = y;
   }

   public long getX()
   {
      return x;
   }

   public long getY()
   {
      return y;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof Point p && p.x == x && p.y == y;
   }

   @Override
   public int hashCode()
   {
      // Mixes both coordinates into one long first, e.g. (1, 2) gives 1*31+2 = 33.
      return Long.hashCode(x * 31 + y);
   }

   @Override
   public String toString()
   {
      return "(" + x + ", " + y + ")";
   }
}
