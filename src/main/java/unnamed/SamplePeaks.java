package unnamed;

import com.drarovan.samplefile.SampleFormat;

/**
 * A {@link PeakSource} over sample frames held in memory (one array per channel, values -1..1); the sample's time
 * unit maps to frames at {@code framesPerUnit} (the sample rate for seconds).
 */
public class SamplePeaks implements PeakSource
{
   private final float[][] channels;
   private final double framesPerUnit;

   public SamplePeaks(final float[][] channels, final double framesPerUnit)
   {
      assert Checks.check(channels.length > 0);
      assert Checks.check(framesPerUnit > 0.0);
      this.channels = channels;
      this.framesPerUnit = framesPerUnit;
   }

   public int getFrameCount()
   {
      return channels[0].length;
   }

   @Override
   public float[] readPeaks(final SampleFormat format, final int count, final IndexMapper mapper, final int channel,
      final double from, final double to, final PooledBuffer buffer)
   {
      assert Checks.check(channel >= -1 && channel < channels.length);
      final float[] peaks = buffer.array(count * 2);
      final int frames = getFrameCount();
      for (int i = 0; i < count; i++)
      {
         final double start = Math.min(from + mapper.map(i), to);
         final double end = Math.min(from + mapper.map(i + 1), to);
         int first = (int) Math.floor(start * framesPerUnit);
         int last = (int) Math.ceil(end * framesPerUnit);
         first = Math.max(0, Math.min(first, frames));
         last = Math.max(first, Math.min(Math.max(last, first + 1), frames));
         float min = 0.0f;
         float max = 0.0f;
         for (int c = channel < 0 ? 0 : channel; c <= (channel < 0 ? channels.length - 1 : channel); c++)
            for (int f = first; f < last; f++)
            {
               final float v = channels[c][f];
               if (v < min)
                  min = v;
               if (v > max)
                  max = v;
            }
         peaks[i * 2] = min;
         peaks[i * 2 + 1] = max;
      }
      return peaks;
   }
}
