package unnamed;

/**
 * A device as a node of the document's device tree, under the name that the generic device classes
 * ({@link AbstractDevice}, the built-in processor devices) give it; found by the views of devices.
 */
public interface DeviceNode
{
}
