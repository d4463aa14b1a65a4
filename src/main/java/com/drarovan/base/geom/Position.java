package com.drarovan.base.geom;

/** A position in fractional coordinates (the origin of a node relative to its window). */
public class Position
{
   private final double x;
   private final double y;

   public Position(final double x, final double y)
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

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof Position p && p.x == x && p.y == y;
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
