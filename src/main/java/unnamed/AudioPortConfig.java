package unnamed;

import java.util.Arrays;

import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.type.ValueType;

/**
 * The model enum type of the channel layouts an audio port can have ({@link ParameterScale}: mono, stereo, quad,
 * octa), as the "channel_count" argument of a device's "add_proxy_audio_port" action takes them.
 */
public final class AudioPortConfig extends EnumTypeInfo {
   public static final AudioPortConfig INSTANCE = new AudioPortConfig();

   private final ValueType valueType = new ValueType("audio_port_config", ParameterScale.class) {
   };

   private AudioPortConfig() {
      super("audio_port_config", 7117);
   }

   @Override
   public ExternalReference[] getConstants() {
      return Arrays.stream(ParameterScale.values()).filter(ParameterScale::isAudio).toArray(ParameterScale[]::new);
   }

   /** The layouts keep no item descriptor ({@link ParameterScale#getDescriptor()}): there is none to hand out. */
   @Override
   protected void writeValue(final EnumValueContext context) {
      assert Checks.check(context.getValue() instanceof ParameterScale);
   }

   /** The type of the values of this enum, for action arguments. */
   public ValueType getValueType() {
      return valueType;
   }
}
