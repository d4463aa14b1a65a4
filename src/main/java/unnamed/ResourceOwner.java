/*
 * Marker interface that adds no members to ResourceNode.
 */
package unnamed;

public interface ResourceOwner extends ResourceNode {
}
