/*
 * Adds no members of its own; it only extends ExtendedListener under a separate type.
 */
package unnamed;

public interface MarkerInterfaceW extends ExtendedListener {
}
