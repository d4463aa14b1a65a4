package unnamed;

/** The editor of a slot whose content holds audio. */
public final class AudioDeviceDefinition extends PortDeviceDefinition
{
   private static final AudioDeviceDefinition INSTANCE = new AudioDeviceDefinition();

   public static AudioDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private AudioDeviceDefinition()
   {
      super("audio_editor");
   }
}
