/*
 * Declares no members of its own and inherits its contract from ModelListener.
 */
package unnamed;

public interface DeviceListener extends ModelListener
{
}
