package unnamed;

import java.util.List;

/**
 * The spectrum content of a collection of sample points.
 */
public final class SampleSpectrum
{
   /**
    * Construct an immutable instance of {@link SampleSpectrum}.
    *
    * @param samples The collection of spectrum samples.
    */
   public SampleSpectrum(final List samples)
   {
      int i = 0;
      final int n = samples.size();
      this.times = new double[n];
      this.weights = new double[n];
      this.spectra = new double[n][];
      for (final SpectrumSample s : (List<SpectrumSample>) samples)
      {
         times[i] = s.getTime();
         weights[i] = s.getWeight();
         spectra[i] = s.getSpectrum();
         i++;
      }
   }

   public double getTimeAt(final int i)
   {
      return times[i];
   }

   public double getWeightAt(final int i)
   {
      return weights[i];
   }

   public int getCount()
   {
      return times.length;
   }

   public double[] getTimes()
   {
      return times;
   }

   public double[] getWeights()
   {
      return weights;
   }

   private final double[] times;
   private final double[] weights;
   private final double[][] spectra;
}
