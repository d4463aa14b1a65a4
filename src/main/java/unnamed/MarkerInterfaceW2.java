/*
 * Adds no members of its own; it only extends ComponentMarker under a separate type.
 */
package unnamed;

public interface MarkerInterfaceW2 extends ComponentMarker {
}
