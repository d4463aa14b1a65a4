/*
 * Marker interface that adds no members to ControlSurfaceElement.
 */
package unnamed;

public interface ControlSurfaceMarker extends ControlSurfaceElement {
}
