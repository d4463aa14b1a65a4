package unnamed;

/**
 * Something that owns controls (parameters, connections) in a device: a device, or a component inside one.
 */
public interface ControlOwner
{
    /** The device this owner is or belongs to. */
    Object getDevice();
}
