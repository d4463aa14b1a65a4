package com.drarovan.base.geom;

/** A point in fractional coordinates. */
public class DoublePoint
{
   private final double x;
   private final double y;

   public DoublePoint(final double x, final double y)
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

   public double distanceTo(final DoublePoint other)
   {
      return Math.hypot(other.x - x, other.y - y);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof DoublePoint p && p.x == x && p.y == y;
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
