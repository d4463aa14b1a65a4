package unnamed;

import com.drarovan.samplefile.SampleFormat;

/** Gives the peaks (minimum and maximum) of a sample's audio over ranges of time, for painting its waveform. */
public interface PeakSource
{
   /**
    * The peaks of {@code count} columns as (min, max) pairs: column i covers the sample from {@code from +
    * mapper.map(i)} to {@code from + mapper.map(i + 1)} (clamped to {@code to}), in the sample's time unit.
    *
    * @param channel the channel, or -1 for the peaks over all channels
    * @param buffer where the pairs are written (its array is returned)
    */
   float[] readPeaks(SampleFormat format, int count, IndexMapper mapper, int channel, double from, double to,
      PooledBuffer buffer);
}
