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

   /** The items of the content (clips, devices, chains, modulators ...). */
   public abstract java.util.Collection getItems();

   /** The items of the content, under the name the device and modulator content override it with. */
   public java.util.Collection getContents()
   {
      return getItems();
   }

   /** Tells the listener (when there is one) that a paste of the content is done. */
   public void complete(final com.drarovan.base.async.CompletionListener listener)
   {
      if (listener != null)
         listener.taskCompleted();
   }

   /** The point the content is inserted at instead of the given one; by default the given point itself. */
   public InsertionPoint adaptPoint(final InsertionPoint insertionPoint)
   {
      return insertionPoint;
   }
}
