/*
 * Marker subtype of DeviceObserver that adds no members.
 */
package unnamed;

public interface DeviceObserver2 extends DeviceObserver {
}
