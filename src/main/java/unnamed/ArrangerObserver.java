/*
 * Adds no members of its own; it is ModelObserver under another type name.
 */
package unnamed;

public interface ArrangerObserver extends ModelObserver
{
}
