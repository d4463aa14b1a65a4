/*
 * Marker interface that adds no members to DeviceInterface and only tags the types that implement
 * it.
 */
package unnamed;

public interface SerialMarkerInterface extends DeviceInterface
{

}
