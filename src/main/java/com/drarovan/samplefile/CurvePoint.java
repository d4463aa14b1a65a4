/*
 * An immutable pair of double coordinates for a PointCurve; toString writes it as, for example,
 * "(1.0, 2.5)".
 */
package com.drarovan.samplefile;

/**
 * A point of a {@link PointCurve}.
 */
public final class CurvePoint
{
   public CurvePoint(final double x, final double y)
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
   public String toString()
   {
      return "(" + x + ", " + y + ")";
   }

   private final double x;
   private final double y;
}
