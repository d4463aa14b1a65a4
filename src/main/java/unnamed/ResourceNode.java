/*
 * An empty interface with no methods, constants or supertypes.
 */
package unnamed;

public interface ResourceNode
{
}
