/*
 * Marker interface that adds no members to GraphVertex.
 */
package unnamed;

public interface GraphNode extends GraphVertex {
}
