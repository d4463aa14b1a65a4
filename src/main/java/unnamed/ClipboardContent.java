package unnamed;

/**
 * Content that a copy or cut puts on the clipboard (clips, slots, track data): it makes the clipboard data for its
 * items, as they are or changed by a patch when they are pasted.
 */
public abstract class ClipboardContent
{
   protected ClipboardContent()
   {
   }

   /** The clipboard data of the content's items. */
   public abstract ClipboardData createClipboardData();

   /** The clipboard data of the content's items, to be changed by the patch when pasted. */
   public abstract ClipboardData createClipboardDataFor(ClipboardPatch patch);
}
