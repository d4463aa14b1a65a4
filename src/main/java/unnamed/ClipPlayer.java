package unnamed;

/** What plays a clip: the track it plays on. */
public interface ClipPlayer
{
   TrackHandle getTrackRef();
}
