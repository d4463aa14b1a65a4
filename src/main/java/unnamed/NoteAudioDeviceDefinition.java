package unnamed;

/** The editor of a slot whose content holds notes and audio. */
public final class NoteAudioDeviceDefinition extends PortDeviceDefinition
{
   private static final NoteAudioDeviceDefinition INSTANCE = new NoteAudioDeviceDefinition();

   public static NoteAudioDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private NoteAudioDeviceDefinition()
   {
      super("note_audio_editor");
   }
}
