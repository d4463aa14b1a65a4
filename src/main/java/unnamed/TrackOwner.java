package unnamed;

/** Something that belongs to a track and can name the track's presenter. */
public interface TrackOwner
{
   AbstractTrackPresenter getTrack();
}
