/*
 * Registers BendHarmonicsMode under the model name "spectral_bend_harmonics_mode", handing the
 * factory setBinding so each item can keep its definition.
 */
package unnamed;

/** The model enum type "spectral_bend_harmonics_mode": {@link BendHarmonicsMode}. */
public final class BendHarmonicsModeType extends EnumFactory<BendHarmonicsMode>
{
   public static final BendHarmonicsModeType INSTANCE = new BendHarmonicsModeType();

   private BendHarmonicsModeType()
   {
      super("spectral_bend_harmonics_mode", 16801, BendHarmonicsMode.class, BendHarmonicsMode::setBinding);
   }
}
