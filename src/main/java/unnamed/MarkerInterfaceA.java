/*
 * Declares no members; it only adds ClipNoteTrackMarker under another name.
 */
package unnamed;

public interface MarkerInterfaceA extends ClipNoteTrackMarker {
}
