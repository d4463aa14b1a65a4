package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** What the spectral playback of the sampler resynthesizes of the sample (the model enum "spectral_mode", see {@link SpectralModeType}). */
public enum SpectralMode implements EnumValue
{
   FULL(0, "full"),
   TONAL(1, "tonal"),
   NOISE(2, "noise");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   SpectralMode(final int code, final String label)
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
      return 16799;
   }

   @Override
   public String getPath()
   {
      return "float_core.spectral_mode";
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
