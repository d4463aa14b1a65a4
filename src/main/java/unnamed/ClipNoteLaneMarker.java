/*
 * Adds no members; it only gives ControlOwner a distinct clip-specific type.
 */
package unnamed;

public interface ClipNoteLaneMarker extends ControlOwner {
}
