package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** How the repitch playback of the sampler changes the speed of the sample (the model enum "repitch_mode", see {@link RepitchModeType}). */
public enum RepitchMode implements EnumValue
{
   CLEAN(0, "clean"),
   DIGITAL(1, "digital");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   RepitchMode(final int code, final String label)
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
      return 16789;
   }

   @Override
   public String getPath()
   {
      return "float_core.repitch_mode";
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
