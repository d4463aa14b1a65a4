/*
 * Marker subtype of DeviceEventListener that adds no members.
 */
package unnamed;

public interface DeviceListener2 extends DeviceEventListener {
}
