package unnamed;

/** The editor of a slot whose content holds notes (and of an empty slot). */
public final class NoteDeviceDefinition extends PortDeviceDefinition
{
   private static final NoteDeviceDefinition INSTANCE = new NoteDeviceDefinition();

   public static NoteDeviceDefinition getInstance()
   {
      return INSTANCE;
   }

   private NoteDeviceDefinition()
   {
      super("note_editor");
   }
}
