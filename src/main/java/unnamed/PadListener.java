/*
 * Declares no members of its own and inherits everything from ModelObserver.
 */
package unnamed;

public interface PadListener extends ModelObserver
{
}
