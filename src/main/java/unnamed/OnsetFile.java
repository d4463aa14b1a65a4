package unnamed;

/** The onsets that an analysis found in a sample: their times (seconds) and weights, in time order. */
public final class OnsetFile
{
   public OnsetFile(final double[] times, final double[] weights)
   {
      assert Checks.check(times.length == weights.length);
      this.times = times.clone();
      this.weights = weights.clone();
   }

   /** The onsets of an onset analysis. */
   public static OnsetFile of(final SampleSpectrum onsets)
   {
      return new OnsetFile(onsets.getTimes(), onsets.getWeights());
   }

   public int getCount()
   {
      return times.length;
   }

   public double getTime(final int index)
   {
      return times[index];
   }

   public double getWeight(final int index)
   {
      return weights[index];
   }

   private final double[] times;
   private final double[] weights;
}
