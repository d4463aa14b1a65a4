/*
 * Adds no members of its own and extends ModelListener unchanged.
 */
package unnamed;

public interface LoopListener extends ModelListener
{
}
