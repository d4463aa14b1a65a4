package unnamed;

/** What gives the track a lane belongs to. */
public interface TrackHolder
{
   TrackModel getTrack();
}
