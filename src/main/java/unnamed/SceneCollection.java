/*
 * Declares nothing new and extends CollectionAccess unchanged.
 */
package unnamed;

public interface SceneCollection extends CollectionAccess
{
}
