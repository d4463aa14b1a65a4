/*
 * Empty interface that extends LaneTag and adds no members of its own.
 */
package unnamed;

public interface LaneMarker extends LaneTag {
}
