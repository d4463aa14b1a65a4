/*
 * A marker interface with no members of its own to implement.
 */
package unnamed;

public interface ModelMarker
{
}
