package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/** The header of a track: the part of the track (its name, colour and controls) that the track list shows. */
public class TrackHeader extends DocumentObject
{
   public TrackHeader(final Track track)
   {
      assert Checks.check(track != null);
      this.track = track;
   }

   private final Track track;
}
