/*
 * Marker type that adds no members to DeviceInterface.
 */
package unnamed;

public interface ClipSource2
    extends DeviceInterface {
}
