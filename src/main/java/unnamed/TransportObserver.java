/*
 * Adds no members of its own and takes its contract from ModelListener.
 */
package unnamed;

public interface TransportObserver extends ModelListener
{
}
