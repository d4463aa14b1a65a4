/*
 * Declares no members of its own and inherits everything from ModelListener.
 */
package unnamed;

public interface SnapListener extends ModelListener
{
}
