/*
 * Marker subtype of ElementMarker that declares no methods of its own.
 */
package unnamed;

public interface ProjectElementMarker extends ElementMarker {
}
