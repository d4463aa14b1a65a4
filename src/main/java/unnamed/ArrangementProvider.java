/*
 * Adds no members of its own and inherits everything from ArrangementAccess.
 */
package unnamed;

public interface ArrangementProvider extends ArrangementAccess
{
}
