package unnamed;

import com.drarovan.samplefile.SampleBuffer;

/** The frames of a sample's audio where the signal changes sign, for snapping positions to them. */
public final class ZeroCrossingIndex
{
   private final int[] frames;

   private ZeroCrossingIndex(final int[] frames)
   {
      this.frames = frames;
   }

   public static ZeroCrossingIndex of(final SampleBuffer buffer)
   {
      int[] found = new int[256];
      int count = 0;
      for (int i = 1; i < buffer.getFrameCount(); i++)
      {
         final float a = buffer.get(i - 1);
         final float b = buffer.get(i);
         if ((a < 0f && b >= 0f) || (a >= 0f && b < 0f))
         {
            if (count == found.length)
               found = java.util.Arrays.copyOf(found, count * 2);
            found[count++] = i;
         }
      }
      return new ZeroCrossingIndex(java.util.Arrays.copyOf(found, count));
   }

   public int size()
   {
      return frames.length;
   }

   /**
    * The time (seconds) of the zero crossing nearest to the time, or the time itself when the audio has none. The
    * scratch buffer is lent by the caller for the search.
    */
   public double findNearest(final SampleBuffer buffer, final double seconds, final PooledBuffer scratch)
   {
      assert Checks.check(scratch != null);
      if (frames.length == 0)
         return seconds;
      final int target = buffer.frameAt(seconds);
      int index = java.util.Arrays.binarySearch(frames, target);
      if (index >= 0)
         return buffer.timeOf(frames[index]);
      index = -index - 1;
      int best = index >= frames.length ? frames[frames.length - 1] : frames[index];
      if (index > 0 && target - frames[index - 1] < Math.abs(best - target))
         best = frames[index - 1];
      return buffer.timeOf(best);
   }
}
