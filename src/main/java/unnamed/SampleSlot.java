package unnamed;

/** One item of a sample selection (a slice): the settings it plays its sample with and its three free parameters. */
public class SampleSlot
{
   private final SampleSettings sample;
   private final double firstParameter;
   private final double secondParameter;
   private final double thirdParameter;

   public SampleSlot(final SampleSettings sample, final double firstParameter, final double secondParameter,
      final double thirdParameter)
   {
      assert Checks.check(sample != null);
      this.sample = sample;
      this.firstParameter = firstParameter;
      this.secondParameter = secondParameter;
      this.thirdParameter = thirdParameter;
   }

   public SampleSettings getSample()
   {
      return sample;
   }

   public double getFirstParameter()
   {
      return firstParameter;
   }

   public double getSecondParameter()
   {
      return secondParameter;
   }

   public double getThirdParameter()
   {
      return thirdParameter;
   }
}
