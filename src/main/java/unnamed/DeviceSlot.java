package unnamed;

/**
 * A place of a device chain that holds one device: what device views are made for and what an editor is chosen for.
 */
public interface DeviceSlot
{
   /** The event whose source is the device that the slot holds now. */
   Event getEvent();
}
