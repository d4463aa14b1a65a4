package unnamed;

/**
 * MixerTrackMarker
 */
public interface MixerTrackMarker extends TrackMarkerBase
  {
  }
