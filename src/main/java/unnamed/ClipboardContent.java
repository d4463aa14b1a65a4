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

   /** Whether the content can still be pasted: it has items, and none of them is deleted. */
   public boolean isValid()
   {
      final java.util.Collection items = getItems();
      if (items == null || items.isEmpty())
         return false;
      for (final Object item : items)
      {
         if (item instanceof final com.drarovan.ramona.core.BranchNode node && node.isDeleted())
            return false;
      }
      return true;
   }

   /** Whether the content, inserted at the destination, lands onto what is there (rather than beside it). */
   public boolean canDropOnto(final DropTarget destination, final ModifierSet restrictions)
   {
      return destination instanceof final InsertionPoint point && point.isDropOnto();
   }

   /** The modifiers that an insertion of the content at the destination gets from the destination. */
   public ModifierSet filterFlags(final DropTarget destination)
   {
      return destination instanceof final InsertionPoint point && this instanceof final InsertionVisitor visitor
         ? point.modifyFlags(visitor) : ModifierSet.NONE;
   }

   /** The track that all the items of the content belong to, or null when they belong to none or to several. */
   public com.drarovan.flt.document.core.iface.TrackContext getOwner()
   {
      com.drarovan.flt.document.core.iface.TrackContext owner = null;
      final java.util.Collection items = getItems();
      if (items == null)
         return null;
      for (final Object item : items)
      {
         if (!(item instanceof final com.drarovan.ramona.core.Node node))
            return null;
         final com.drarovan.flt.document.core.iface.TrackContext track =
            node.findAncestor(com.drarovan.flt.document.core.iface.TrackContext.class);
         if (track == null || owner != null && owner != track)
            return null;
         owner = track;
      }
      return owner;
   }

   /** The track the content came from (its owner), or null. */
   public com.drarovan.flt.document.core.iface.TrackContext getTrack()
   {
      return getOwner();
   }

   /** The point the content is inserted at instead of the given one; by default the given point itself. */
   public InsertionPoint adaptPoint(final InsertionPoint insertionPoint)
   {
      return insertionPoint;
   }
}
