package unnamed;

/** The model enum type "sliced_sample_slicing_split_rate": {@link SplitRate}. */
public final class SplitRateFactory extends EnumFactory<SplitRate>
{
   public static final SplitRateFactory INSTANCE = new SplitRateFactory();

   private SplitRateFactory()
   {
      super("sliced_sample_slicing_split_rate", 5207, SplitRate.class, SplitRate::setBinding);
   }
}
