package unnamed;

/** The model enum type "sliced_sample_slice_duration_mode": where each slice stops playing ({@link SliceDuration}). */
public final class SliceDurationFactory extends EnumFactory<SliceDuration>
{
   public static final SliceDurationFactory INSTANCE = new SliceDurationFactory();

   private SliceDurationFactory()
   {
      super("sliced_sample_slice_duration_mode", 5305, SliceDuration.class, SliceDuration::setBinding);
   }
}
