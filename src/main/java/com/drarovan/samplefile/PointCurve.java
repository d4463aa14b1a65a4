package com.drarovan.samplefile;

import java.util.ArrayList;
import java.util.List;

/**
 * A piecewise linear curve through points ordered by x, holding at most a given number of points.
 * The tolerance says how far a value may lie from the curve before a point is added for it.
 */
public final class PointCurve
{
   public PointCurve(final int capacity)
   {
      if (capacity < 0)
      {
         throw new IllegalArgumentException("Negative capacity " + capacity);
      }
      this.capacity = capacity;
      this.points = new ArrayList<>(capacity);
   }

   public void setTolerance(final double tolerance)
   {
      if (!(tolerance >= 0))
      {
         throw new IllegalArgumentException("Invalid tolerance " + tolerance);
      }
      this.tolerance = tolerance;
   }

   public double getTolerance()
   {
      return tolerance;
   }

   /**
    * Adds a point, keeping the points ordered by x.
    *
    * @throws CurveException if the curve is full, x is not finite or a point with this x exists
    */
   public CurvePoint addPoint(final double x, final double y) throws CurveException
   {
      if (!Double.isFinite(x) || !Double.isFinite(y))
      {
         throw new CurveException("Point (" + x + ", " + y + ") is not finite");
      }
      if (points.size() >= capacity)
      {
         throw new CurveException("Curve is full (" + capacity + " points)");
      }
      int lo = 0;
      int hi = points.size();
      while (lo < hi)
      {
         final int mid = (lo + hi) >>> 1;
         if (points.get(mid).getX() < x)
         {
            lo = mid + 1;
         }
         else
         {
            hi = mid;
         }
      }
      if (lo < points.size() && points.get(lo).getX() == x)
      {
         throw new CurveException("A point at x = " + x + " exists already");
      }
      final CurvePoint p = new CurvePoint(x, y);
      points.add(lo, p);
      return p;
   }

   /**
    * @return The index i of the segment from point i to point i + 1 that holds x, i.e. the last point with
    *         getX() &lt;= x; -1 if x lies before the first point
    */
   public int segmentIndexAt(final double x)
   {
      int lo = 0;
      int hi = points.size();
      while (lo < hi)
      {
         final int mid = (lo + hi) >>> 1;
         if (points.get(mid).getX() <= x)
         {
            lo = mid + 1;
         }
         else
         {
            hi = mid;
         }
      }
      return lo - 1;
   }

   public int pointCount()
   {
      return points.size();
   }

   public CurvePoint getPoint(final int index)
   {
      return points.get(index);
   }

   private final int capacity;
   private final List<CurvePoint> points;
   private double tolerance;
}
