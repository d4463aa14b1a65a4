package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** How a note plays the sample: for as long as the key is held, or to its end once triggered (the model enum "playback_mode", see {@link PlaybackModeType}). */
public enum PlaybackMode implements EnumValue
{
   GATE(0, "gate"),
   ONE_SHOT(1, "one_shot");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   PlaybackMode(final int code, final String label)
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
      return 16788;
   }

   @Override
   public String getPath()
   {
      return "float_core.playback_mode";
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
