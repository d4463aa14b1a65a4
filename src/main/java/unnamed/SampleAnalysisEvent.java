package unnamed;

/** The event of a sample resource telling that the analyses of the sample (tempo, onsets, root pitch, amplitude envelope) were updated. */
public final class SampleAnalysisEvent
{
   private final Sample sample;

   public SampleAnalysisEvent(final Sample sample)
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
