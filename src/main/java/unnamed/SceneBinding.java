/*
 * Adds no members of its own and inherits everything from SceneAccess.
 */
package unnamed;

public interface SceneBinding extends SceneAccess
{
}
