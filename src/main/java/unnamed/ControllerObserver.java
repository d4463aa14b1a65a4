/*
 * Adds no members of its own and takes its contract from ControllerAccess.
 */
package unnamed;

public interface ControllerObserver extends ControllerAccess
{
}
