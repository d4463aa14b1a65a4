package com.drarovan.base.geom;

/** A straight line from one point to another. */
public final class LineSegment
{
   private final double x1;
   private final double y1;
   private final double x2;
   private final double y2;

   public LineSegment(final double x1, final double y1, final double x2, final double y2)
   {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
   }

   /** The x where the line (extended beyond its ends) passes the y; the start's x for a horizontal line. */
   public double getXAtY(final double y)
   {
      if (y1 == y2)
         return x1;
      return x1 + (y - y1) * (x2 - x1) / (y2 - y1);
   }
}
