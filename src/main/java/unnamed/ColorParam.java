package unnamed;

/** A colour field of a metadata type, with its default colour. */
public class ColorParam extends TypeField
{
   public ColorParam( final String name, final int tag, final MetadataTypeBase owner, final PaintColor defaultValue,
                      final int flags )
   {
      super( name, tag, owner, flags );
      this.defaultValue = defaultValue;
   }

   @Override
   public Class<?> getValueClass()
   {
      return PaintColor.class;
   }

   @Override
   public PaintColor getDefaultValue()
   {
      return defaultValue;
   }

   private final PaintColor defaultValue;
}
