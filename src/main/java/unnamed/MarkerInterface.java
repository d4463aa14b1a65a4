/*
 * Adds no members; it only narrows the SelectionListener type for implementers.
 */
package unnamed;

public interface MarkerInterface extends SelectionListener {
}
