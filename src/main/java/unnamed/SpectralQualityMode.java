package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** The analysis resolution of the spectral playback of the sampler (the model enum "spectral_quality_mode", see {@link SpectralQualityModeType}). */
public enum SpectralQualityMode implements EnumValue
{
   LOW(0, "low"),
   NORMAL(1, "normal"),
   HIGH(2, "high");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   SpectralQualityMode(final int code, final String label)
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
      return 16800;
   }

   @Override
   public String getPath()
   {
      return "float_core.spectral_quality_mode";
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
