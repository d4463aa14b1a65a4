package unnamed;

/**
 * A part of a device that a device definition applies values to (a slot of a kit, say).
 */
public interface DeviceElement
{
}
