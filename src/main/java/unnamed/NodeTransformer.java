/*
 * Marker interface that extends NodeMapper without adding members.
 */
package unnamed;

public interface NodeTransformer extends NodeMapper
{
}
