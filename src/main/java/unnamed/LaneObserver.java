/*
 * Declares no members of its own and extends ElementObserver unchanged.
 */
package unnamed;

public interface LaneObserver extends ElementObserver
{
}
