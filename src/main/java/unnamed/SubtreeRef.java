/*
 * Marker interface: a `CompositeNode` subtype that declares no members of its own.
 */
package unnamed;

public interface SubtreeRef extends CompositeNode {
}
