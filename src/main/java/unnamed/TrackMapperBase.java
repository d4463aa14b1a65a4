package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * Maps the entries of a project's tree of tracks (launcher slots, the master track, group tracks, tracks, other
 * entries) to the model objects that stand for them in another view of the project; subclasses say what each kind
 * maps to.
 */
public abstract class TrackMapperBase
{
   protected TrackMapperBase(final ProjectRoot root)
   {
      assert Checks.check(root != null);
      this.root = root;
   }

   /** The object that stands for the entry, or null when there is none (or the entry is of no kind mapped). */
   public MetadataHolder map(final Object entry)
   {
      if (entry instanceof final ClipSlot slot)
         return mapClipSlot(slot);
      if (entry instanceof final MasterTrack master)
         return mapMasterTrack(master);
      if (entry instanceof final GroupTrack group)
         return mapGroupTrack(group);
      if (entry instanceof final Track track)
         return mapHeader(track);
      if (entry instanceof final TrackItem item)
         return getUnmapped(item);
      return null;
   }

   /** An entry of no other kind. */
   protected abstract MetadataHolder getUnmapped(TrackItem track);

   protected abstract MetadataHolder mapClipSlot(ClipSlot slot);

   protected abstract MetadataHolder mapMasterTrack(MasterTrack track);

   protected abstract MetadataHolder mapGroupTrack(GroupTrack track);

   /** A track, by its header. */
   protected abstract MetadataHolder mapHeader(Track track);

   private final ProjectRoot root;
}
