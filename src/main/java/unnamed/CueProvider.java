/*
 * Adds no members of its own and extends CueAccess unchanged.
 */
package unnamed;

public interface CueProvider extends CueAccess
{
}
