package unnamed;

/** Marks the classes that are devices (objects that can be placed in a device chain). */
public interface DeviceMarker {
}
