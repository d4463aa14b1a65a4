package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** Which amplitude envelope shapes a voice of the sampler (the model enum "envelope_mode", see {@link EnvelopeModeType}). */
public enum EnvelopeMode implements EnumValue
{
   AHDSR(0, "ahdsr"),
   AR(1, "ar"),
   NONE(2, "none");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   EnvelopeMode(final int code, final String label)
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
      return 17120;
   }

   @Override
   public String getPath()
   {
      return "float_core.envelope_mode";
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
