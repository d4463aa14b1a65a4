/*
 * Adds no members of its own and inherits everything from LaneAccess.
 */
package unnamed;

public interface LaneBinding extends LaneAccess
{
}
