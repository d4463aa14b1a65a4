/*
 * A marker interface with no members of its own that extends SerialMarkerInterface.
 */
package unnamed;

public interface ContentMarker extends SerialMarkerInterface
{
}
