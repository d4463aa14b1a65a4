package unnamed;

/**
 * What the engine reports on one voice of a sampler: its play position (transientTime, seconds), the slot it plays
 * (origin), its gain and the region it loops, and the slices (grains, cycles) it plays with their times, peaks and
 * gains; a slice is active while its bit in the mask is set.
 */
public class SampleDataEntry
{
   public static final int MAX_SLICES = 32;

   public float transientTime;
   public int origin;
   public double gain = 1.0;
   public float regionStart = -1f;
   public float regionEnd = -1f;
   public int sliceCount;
   public final float[] sliceTimes = new float[MAX_SLICES];
   public final float[] slicePeaks = new float[MAX_SLICES];
   public final float[] sliceGains = new float[MAX_SLICES];

   public boolean isActive()
   {
      return false;
   }

   public boolean isSliceActive(final int index)
   {
      return false;
   }
}
