/*
 * An immutable fractional point with Euclidean distance and value equality.
 */
package com.drarovan.base.geom;

/** A point in fractional coordinates. */
public class Point2D
{
   private final double x;
   private final double y;

   public Point2D(final double x, final double y)
   {
      this.x = x;
      this.y = y;
   }

   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   public double distanceTo(final Point2D other)
   {
      // Math.hypot avoids overflow from squaring large differences, e.g. (0, 0) to (3, 4) gives
      // 5.0.
      return Math.hypot(other.x - x, other.y - y);
   }

   @Override
   public boolean equals(final Object o)
   {
      // Unlike Point, this requires the exact same runtime class, so a subclass instance never
      // equals a plain Point2D.
      return o instanceof Point2D p && p.getClass() == getClass() && p.x == x && p.y == y;
   }

   @Override
   public int hashCode()
   {
      return Double.hashCode(x) * 31 + Double.hashCode(y);
   }

   @Override
   public String toString()
   {
      return "(" + x + ", " + y + ")";
   }
}
