/*
 * Marker interface that extends NodeSink without adding members.
 */
package unnamed;

public interface NodeCollector extends NodeSink
{
}
