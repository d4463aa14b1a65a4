/*
 * Holds one analysis result as parallel arrays with one slot per point. Start time, duration,
 * strength and confidence are copied out of a list of AnalysisPoint objects, and weights, offsets
 * and a packed byte array can be added. The shorter constructors pass null for the parts they
 * omit. The full constructor sizes every array to the point count, so index i in each array refers
 * to the same point.
 */
package unnamed;

import java.util.List;

/**
 * Data for a sample analysis result
 */
public final class AnalysisData
{
   public AnalysisData(final List points)
   {
      this(points, null, null, null);
   }

   public AnalysisData(final List points, final byte[] packedData)
   {
      this(points, packedData, null, null);
   }

   public AnalysisData(final List points, final byte[] packedData, final List weights)
   {
      this(points, packedData, weights, null);
   }

   public AnalysisData(final List points, final byte[] packedData, final List weights, final List offsets)
   {
      // These checks run only with assertions enabled: packed data needs four bytes per point, so
      // 10 points need 40 bytes, and weights and offsets, if given, must have one entry per point.
      assert AnalysisModule.checkCondition(packedData == null || packedData != null && packedData.length == 4 * points.size());
      assert AnalysisModule.checkCondition(weights == null || weights != null && weights.size() == points.size());
      assert AnalysisModule.checkCondition(offsets == null || offsets != null && offsets.size() == points.size());

      final int n = points.size();
      times = new double[n];
      durations = new double[n];
      strengths = new double[n];
      confidences = new double[n];
      this.weights = new double[n];
      this.offsets = new double[n];

      int i = 0;
      for (final AnalysisPoint point : (List<AnalysisPoint>) points)
      {
         times[i] = point.getStart();
         durations[i] = point.getDuration();
         strengths[i] = point.getStrength();
         confidences[i] = point.getConfidence();
         i++;
      }

      // Without weights or offsets those arrays stay filled with zeros rather than being null,
      // while packedData stays null.
      if (weights != null)
      {
         for (i = 0; i < weights.size(); i++)
         {
            this.weights[i] = ((Double) weights.get(i)).doubleValue();
         }
      }
      if (offsets != null)
      {
         for (i = 0; i < offsets.size(); i++)
         {
            this.offsets[i] = ((Double) offsets.get(i)).doubleValue();
         }
      }

      this.packedData = packedData;
   }

   public int getCount()
   {
      return times.length;
   }

   /**
    * The getters return the stored arrays themselves, so a change made by a caller is seen by this
    * object.
    */
   public double[] getTimes()
   {
      return times;
   }

   public double[] getDurations()
   {
      return durations;
   }

   public double[] getStrengths()
   {
      return strengths;
   }

   public double[] getConfidences()
   {
      return confidences;
   }

   public double[] getWeights()
   {
      return weights;
   }

   public double[] getOffsets()
   {
      return offsets;
   }

   public byte[] getPackedData()
   {
      return packedData;
   }

   private final double[] times;
   private final double[] durations;
   private final double[] strengths;
   private final double[] confidences;
   private final byte[] packedData;
   private final double[] weights;
   private final double[] offsets;
}
