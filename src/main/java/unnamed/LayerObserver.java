/*
 * Adds no members of its own and takes its contract from ModelObserver.
 */
package unnamed;

public interface LayerObserver extends ModelObserver
{
}
