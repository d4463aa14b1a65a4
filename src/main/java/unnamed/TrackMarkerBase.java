package unnamed;

/**
 * A widget that stands for one track (a strip, a header) and marks where that track is shown; the mixer's markers
 * ({@link MixerTrackMarker}) are the ones shown in the mixer.
 */
public interface TrackMarkerBase
{
}
