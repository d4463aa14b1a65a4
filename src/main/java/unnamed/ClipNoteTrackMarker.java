package unnamed;

public interface ClipNoteTrackMarker extends TrackMarker {
}
