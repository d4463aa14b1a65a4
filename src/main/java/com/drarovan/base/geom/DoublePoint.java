package com.drarovan.base.geom;

/** A point in fractional coordinates (the kind that widgets and drags use). */
public class DoublePoint extends Point2D
{
   public DoublePoint(final double x, final double y)
   {
      super(x, y);
   }
}
