/*
 * Declares no members of its own and inherits everything from ElementObserver.
 */
package unnamed;

public interface TimelineObserver extends ElementObserver
{
}
