/*
 * Adds no members of its own and inherits everything from ModelListener.
 */
package unnamed;

public interface BeatListener extends ModelListener
{
}
