/*
 * Declares no members of its own and inherits everything from SceneAccess.
 */
package unnamed;

public interface SceneProvider extends SceneAccess
{
}
