/*
 * Adds no members; it only gives LaneMarker a distinct clip-specific type.
 */
package unnamed;

public interface ClipLaneMarker extends LaneMarker {
}
