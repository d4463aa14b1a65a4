package unnamed;

/**
 * A device of a project, under the name that widgets, control surfaces and clipboard code give it: the device model
 * object {@link com.drarovan.flt.document.core.master.device.Device} is one.
 */
public interface Device extends DocumentTarget {
   /** The device's modulators as a grid of columns and rows. */
   ModulatorGrid getModulatorGrid();

   /**
    * Puts a copy of the other device (one of the same kind, dropped onto this one) in this device's place in its
    * chain; the listener (when given) is told when it is done.
    */
   void applyTo(Device other, com.drarovan.base.async.CompletionListener onFinish);

   /** Whether the item (a chain, a layer, a device) lies inside this device. */
   boolean contains(Object item);

   /** The chain that holds the device, or null when it is in none. */
   com.drarovan.flt.document.core.master.device.DeviceChain getChain();

   /** The definition (class descriptor) of the device's kind. */
   ContextAccess getDefinition();

   /** The type of the device, by which control surfaces match it. */
   DeviceType getDeviceType();

   /** What the device's editor has selected (one of its chains, layers or pages). */
   EditorSelection getEditorSelection();

   /** The parameter of the device with the id (its name), or null when it has none. */
   Parameter getParameter(String id);

   /** The track context (the track's document) the device is in, or null when it is in none. */
   com.drarovan.flt.document.core.iface.TrackContext getDocument();

   /** The device's name as an observable value. */
   ListenableValue getNameValue();

   /** The number of buses of a plug-in device as an observable value; null for devices without buses. */
   ListenableValue getPluginBusCountValue();

   /** The sample loaded in a sampler device as an observable value; null for devices without a sample. */
   ListenableValue getSampleValue();
}
