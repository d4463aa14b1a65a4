package unnamed;

/** Marker for listeners of device events; concrete listener interfaces extend it. */
public interface DeviceEventListener extends java.util.EventListener {
}
