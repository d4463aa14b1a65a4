package unnamed;

/** The class descriptor of {@link SliceListValue}: the slices that a sliced sample preset holds. */
public final class SliceFactory extends ContextAccess
{
   /**
    * The only instance; the constructor is private, so every use shares this descriptor.
    */
   public static final SliceFactory INSTANCE = new SliceFactory();

   private SliceFactory()
   {
      super("sliced_sample_preset_slice", 5203);
   }

   @Override
   public Class getObjectClass()
   {
      return SliceListValue.class;
   }

   @Override
   protected com.drarovan.ramona.core.MetadataHolder createInstance()
   {
      // Each call returns a new, empty slice list.
      return new SliceListValue();
   }
}
