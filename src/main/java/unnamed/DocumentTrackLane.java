package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.Objects;

/**
 * The lane of a track: its automation layers (the automation lanes of the track's lane entries; none for a track
 * that keeps no entries) and its content (the tracks nested in it). Two lanes of the same track are the same lane.
 */
public final class DocumentTrackLane implements TrackLane
{
   private final DocumentTrack track;

   public DocumentTrackLane(final DocumentTrack track)
   {
      assert Checks.check(track != null);
      this.track = track;
   }

   @Override
   public DocumentTrack getTrack()
   {
      return track;
   }

   @Override
   public LaneContent getContent()
   {
      return new LaneContent(track);
   }

   @Override
   public LaneEntries getLayers()
   {
      if (track instanceof final ChangeEvent entriesTrack)
         return entriesTrack.getEntries();
      if (track instanceof final MetadataHolder holder)
         return new LaneEntries(holder);
      throw new IllegalStateException("The track " + track.getName() + " has no lane entries");
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof final DocumentTrackLane other && other.track == track;
   }

   @Override
   public int hashCode()
   {
      return Objects.hashCode(track);
   }

   @Override
   public String toString()
   {
      return "DocumentTrackLane[" + track.getName() + "]";
   }
}
