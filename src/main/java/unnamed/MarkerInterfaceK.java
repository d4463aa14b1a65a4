/*
 * Adds no members of its own; it only extends CoreMarker under a separate type.
 */
package unnamed;

public interface MarkerInterfaceK extends CoreMarker {
}
