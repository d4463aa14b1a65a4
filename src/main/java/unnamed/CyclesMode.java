package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** How the cycles playback of the sampler joins the single cycles of the sample (the model enum "cycles_mode", see {@link CyclesModeType}). */
public enum CyclesMode implements EnumValue
{
   CLEAN(0, "clean"),
   RAW(1, "raw");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   CyclesMode(final int code, final String label)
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
      return 16792;
   }

   @Override
   public String getPath()
   {
      return "float_core.cycles_mode";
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
