package unnamed;

/**
 * A slot of the clip launcher as the launcher's edits, handlers and tests use it: a {@link LauncherSlot} whose clip
 * is seen as the clip item it shows.
 */
public class ClipSlot extends LauncherSlot
{
   protected ClipSlot()
   {
   }

   /** The slot's content: its clip, or null when the slot is empty. */
   public com.drarovan.ramona.core.MetadataHolder getContent()
   {
      return getClip();
   }
}
