package unnamed;

/**
 * A device as a node of the document's device tree, under the name that the generic device classes
 * ({@link AbstractDevice}, the built-in processor devices) give it; found by the views of devices.
 */
public interface DeviceNode
{
   /** The resource the device edits (a sampler's sample module); a device that edits no resource has none (null). */
   default GraphElement getResource()
   {
      return null;
   }
}
