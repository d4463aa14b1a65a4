/*
 * Adds no members of its own and takes its contract from SceneAccess.
 */
package unnamed;

public interface SceneListener extends SceneAccess
{
}
