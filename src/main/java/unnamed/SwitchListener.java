/*
 * Declares no members of its own and extends ModelObserver unchanged.
 */
package unnamed;

public interface SwitchListener extends ModelObserver
{
}
