/*
 * Declares no members of its own and inherits everything from ElementObserver.
 */
package unnamed;

public interface GroupObserver extends ElementObserver
{
}
