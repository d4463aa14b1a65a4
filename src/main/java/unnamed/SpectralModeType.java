package unnamed;

/** The model enum type "spectral_mode": {@link SpectralMode}. */
public final class SpectralModeType extends EnumFactory<SpectralMode>
{
   public static final SpectralModeType INSTANCE = new SpectralModeType();

   private SpectralModeType()
   {
      super("spectral_mode", 16799, SpectralMode.class, SpectralMode::setBinding);
   }
}
