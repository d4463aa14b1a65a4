package com.drarovan.flt.document.core.master;

import java.util.Arrays;

/**
 * A summary of a set of values by its quantiles: the values at resolution + 1 evenly spaced ranks, between which
 * {@link #quantile} interpolates.
 */
public final class Percentiles
{
   /**
    * @param values The values (not changed)
    * @param resolution Number of steps between the minimum and the maximum kept
    */
   public static Percentiles of(final double[] values, final int resolution)
   {
      assert Checks.checkArgument(resolution > 0);
      final double[] sorted = values.clone();
      Arrays.sort(sorted);
      final double[] points = new double[sorted.length == 0 ? 0 : resolution + 1];
      for (int i = 0; i < points.length; i++)
      {
         points[i] = exact(sorted, (double) i / resolution);
      }
      return new Percentiles(points);
   }

   private Percentiles(final double[] points)
   {
      this.points = points;
   }

   /**
    * @param q A rank in [0, 1] (0.5 is the median)
    * @return The value at the rank, or NaN without values
    */
   public double quantile(final double q)
   {
      if (points.length == 0)
      {
         return Double.NaN;
      }
      return exact(points, Math.clamp(q, 0.0, 1.0));
   }

   private static double exact(final double[] sorted, final double q)
   {
      if (sorted.length == 0)
      {
         return Double.NaN;
      }
      final double pos = q * (sorted.length - 1);
      final int lo = (int) Math.floor(pos);
      final int hi = Math.min(lo + 1, sorted.length - 1);
      return sorted[lo] + (sorted[hi] - sorted[lo]) * (pos - lo);
   }

   private final double[] points;
}
