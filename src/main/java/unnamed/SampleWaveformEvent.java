package unnamed;

/** The event of a sample resource telling that the waveform of the sample (its overview for painting) was updated. */
public final class SampleWaveformEvent
{
   private final Sample sample;

   public SampleWaveformEvent(final Sample sample)
   {
      assert Checks.check(sample != null);
      this.sample = sample;
   }

   public Sample getSample()
   {
      return sample;
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + sample + "]";
   }
}
