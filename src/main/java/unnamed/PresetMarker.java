/*
 * Marker interface that adds no members to ObjectMarker.
 */
package unnamed;

public interface PresetMarker extends ObjectMarker {
}
