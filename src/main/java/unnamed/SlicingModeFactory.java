package unnamed;

/** The model enum type "sliced_sample_slicing_mode": how a sliced sample is cut into slices ({@link SlicingMode}). */
public final class SlicingModeFactory extends EnumFactory<SlicingMode>
{
   public static final SlicingModeFactory INSTANCE = new SlicingModeFactory();

   private SlicingModeFactory()
   {
      super("sliced_sample_slicing_mode", 5206, SlicingMode.class, null);
   }

   @Override
   protected void bind(final SlicingMode item, final EnumValueContext context)
   {
      item.setHost(context);
   }
}
