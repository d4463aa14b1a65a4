package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** How the playhead of the fragments playback of the sampler moves through the sample (the model enum "fragments_playhead_mode", see {@link FragmentsPlayheadModeType}). */
public enum FragmentsPlayheadMode implements EnumValue
{
   FIXED(0, "fixed"),
   MOVING(1, "moving"),
   RANDOM(2, "random");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   FragmentsPlayheadMode(final int code, final String label)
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
      return 16795;
   }

   @Override
   public String getPath()
   {
      return "float_core.fragments_playhead_mode";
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
