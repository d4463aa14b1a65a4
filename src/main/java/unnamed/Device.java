package unnamed;

/**
 * A device of a project, under the name that widgets, control surfaces and clipboard code give it: the device model
 * object {@link com.drarovan.flt.document.core.master.device.Device} is one.
 */
public interface Device {
}
