/*
 * Marker subtype of ItemMarker that declares no methods of its own.
 */
package unnamed;

public interface ProjectItemMarker extends ItemMarker {
}
