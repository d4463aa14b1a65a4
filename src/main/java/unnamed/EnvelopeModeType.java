package unnamed;

/** The model enum type "envelope_mode": {@link EnvelopeMode}. */
public final class EnvelopeModeType extends EnumFactory<EnvelopeMode>
{
   public static final EnvelopeModeType INSTANCE = new EnvelopeModeType();

   private EnvelopeModeType()
   {
      super("envelope_mode", 17120, EnvelopeMode.class, EnvelopeMode::setBinding);
   }
}
