/*
 * Marker interface that adds no members to ControllerTarget and only tags the types that implement
 * it.
 */
package unnamed;

public interface ControllerTargetMarker extends ControllerTarget
{

}
