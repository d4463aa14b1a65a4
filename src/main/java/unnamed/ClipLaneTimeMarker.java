/*
 * Adds no members; it only gives TimeMarker a distinct clip-specific type.
 */
package unnamed;

public interface ClipLaneTimeMarker extends TimeMarker {
}
