/*
 * Sole instance of enum type "spectral_quality_mode" over SpectralQualityMode; 16800 matches the
 * items' getSize, and setBinding receives their definition.
 */
package unnamed;

/** The model enum type "spectral_quality_mode": {@link SpectralQualityMode}. */
public final class SpectralQualityModeType extends EnumFactory<SpectralQualityMode>
{
   public static final SpectralQualityModeType INSTANCE = new SpectralQualityModeType();

   private SpectralQualityModeType()
   {
      super("spectral_quality_mode", 16800, SpectralQualityMode.class, SpectralQualityMode::setBinding);
   }
}
