/*
 * Marker interface: a `TreeNode` subtype that adds no members of its own.
 */
package unnamed;

public interface CompositeNode extends TreeNode {
}
