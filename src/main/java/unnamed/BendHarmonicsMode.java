package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** Whether the spectral playback of the sampler bends the harmonics of the sample with the pitch (the model enum "spectral_bend_harmonics_mode", see {@link BendHarmonicsModeType}). */
public enum BendHarmonicsMode implements EnumValue
{
   OFF(0, "off"),
   ON(1, "on");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   BendHarmonicsMode(final int code, final String label)
   {
      this.code = code;
      this.label = label;
   }

   @Override
   public int getId()
   {
      return code;
   }

   @Override
   public String getName()
   {
      return label;
   }

   @Override
   public int getSize()
   {
      return 16801;
   }

   @Override
   public String getPath()
   {
      return "float_core.spectral_bend_harmonics_mode";
   }

   @Override
   public EnumDefinition getDescriptor()
   {
      return binding;
   }

   /** Keeps the definition that the enum type gives its items (once). */
   public void setBinding(final EnumDefinition binding)
   {
      assert Checks.check(binding != null && this.binding == null);
      this.binding = binding;
   }
}
