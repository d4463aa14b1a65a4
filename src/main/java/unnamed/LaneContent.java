package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;

/** What a track's lane holds besides its automation layers: the tracks nested in the track. */
public final class LaneContent
{
   private final DocumentTrack track;

   public LaneContent(final DocumentTrack track)
   {
      assert Checks.check(track != null);
      this.track = track;
   }

   /** The nested tracks, as the lane's items (read each time they are gone through). */
   public ItemSource getItems()
   {
      return new LaneItems(track);
   }
}
