/*
 * Declares a member-less interface; implementing it adds no behaviour at all.
 */
package unnamed;

public interface ControllerMarker
{
}
