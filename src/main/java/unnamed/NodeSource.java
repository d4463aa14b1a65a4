/*
 * Marker interface that extends NodeProvider without adding members.
 */
package unnamed;

public interface NodeSource extends NodeProvider
{
}
