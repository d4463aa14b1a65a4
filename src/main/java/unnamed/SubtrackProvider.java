/*
 * Adds no members of its own and takes its contract from SubtrackAccess.
 */
package unnamed;

public interface SubtrackProvider extends SubtrackAccess
{
}
