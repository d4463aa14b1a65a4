/*
 * Adds no members of its own; it only extends ModelMarker under a separate type.
 */
package unnamed;

public interface MarkerInterfaceH extends ModelMarker {
}
