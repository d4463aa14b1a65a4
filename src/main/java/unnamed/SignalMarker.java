/*
 * Empty interface that extends SignalTag and adds no members of its own.
 */
package unnamed;

public interface SignalMarker extends SignalTag {
}
