/*
 * Marker interface that extends TimelineTrait without adding members of its own.
 */
package unnamed;

public interface TimelineItemMarker extends TimelineTrait
{
}
