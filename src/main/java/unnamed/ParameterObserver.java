/*
 * Declares no members of its own and extends ModelListener unchanged.
 */
package unnamed;

public interface ParameterObserver extends ModelListener
{
}
