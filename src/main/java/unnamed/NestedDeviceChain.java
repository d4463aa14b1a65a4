package unnamed;

import com.drarovan.flt.document.core.iface.TrackContext;

/**
 * A slot of a device that holds a chain of devices (for example an instrument's note FX or FX): it has a name, the
 * device it belongs to and the devices of its chain, and lives in the document of the device's track.
 */
public class NestedDeviceChain {
   private final Device device;
   private final ListenableValue nameValue;
   private final ObservableList deviceChain = new ObservableList();

   public NestedDeviceChain(final Device device, final String name) {
      assert Checks.check(device != null);
      this.device = device;
      this.nameValue = new ListenableValue(name);
   }

   /** The device that holds this slot. */
   public Device getDevice() {
      return device;
   }

   /** The document context of the device's track. */
   public TrackContext getDocument() {
      return device.getDocument();
   }

   public String getName() {
      final Object name = nameValue.getValue();
      return name != null ? name.toString() : "";
   }

   public void setName(final String name) {
      nameValue.setValue(name);
   }

   /** The slot's name as an observable value. */
   public ListenableValue getNameValue() {
      return nameValue;
   }

   /** The devices of the slot's chain, in order. */
   public ObservableList getDeviceChain() {
      return deviceChain;
   }

   @Override
   public String toString() {
      return "NestedDeviceChain[" + getName() + "]";
   }
}
