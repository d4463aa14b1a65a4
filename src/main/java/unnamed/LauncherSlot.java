package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

/**
 * A slot of the clip launcher: a cell of a track's row, in the column of a scene. It holds at most one clip; the
 * slot belongs to its track (its context) and knows its scene by its place in the row.
 */
public class LauncherSlot extends ModelObject implements SlotPosition, SlotOwner
{
   /** The member id under which a slot reports that its clip changed. */
   public static final int CLIP_MEMBER = -2;

   protected LauncherSlot()
   {
   }

   /** The track whose row holds the slot (null while the slot is in no track). */
   public TrackContext getContext()
   {
      return findAncestor(TrackContext.class);
   }

   /** The track whose row holds the slot (null while the slot is in no track). */
   public DocumentTrack getTrack()
   {
      return findAncestor(DocumentTrack.class);
   }

   /** The slot itself, or the nearest object holding it, seen as the type (null when there is none). */
   public <T> T adapt(final Class<T> type)
   {
      return type.isInstance(this) ? type.cast(this) : findAncestor(type);
   }

   /** The track holding the slot, as a source of clips (null while the slot is in no track). */
   public TrackSource getTrackSource()
   {
      return adapt(TrackSource.class);
   }

   /** A description of the slot for logs and test reports: its track and its scene index. */
   public String describeSlots()
   {
      final TrackContext track = getContext();
      return (track != null ? track.toString() : "no track") + "[" + getSlotIndex() + "]"
         + " empty";
   }

   /** The index of the slot in its row: the index of its scene (-1 while it is in no row). */
   public int getSlotIndex()
   {
      return getIndexInParent();
   }

   @Override
   public int getSceneIndex()
   {
      return getSlotIndex();
   }

   /** A slot is its own position in the launcher. */
   @Override
   public LauncherSlot getSlot()
   {
      return this;
   }

   /** The clip in the slot, or null. */
   public MetadataHolder getClip()
   {
      return null;
   }
}
