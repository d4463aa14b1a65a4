/*
 * Marker interface that adds no members to ControllerMarker and only tags the types that implement
 * it.
 */
package unnamed;

public interface ControllerActionMarker extends ControllerMarker {}
