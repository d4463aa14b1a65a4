package com.drarovan.flt.document.core.master.device;

import java.util.List;
import java.util.function.Consumer;

/**
 * The devices of a nested chain (a layer, a drum pad), in signal order, as the chain that devices are put into and
 * taken out of ({@link NestedChainSend#getChain()}); it works on the chain's own list of devices.
 */
public final class ChainDevices {
   private final List<DeviceElement> devices;

   ChainDevices(final List<DeviceElement> devices) {
      this.devices = devices;
   }

   public int size() {
      return devices.size();
   }

   /** The devices, in signal order (a copy). */
   public List<DeviceElement> getDevices() {
      return List.copyOf(devices);
   }

   /** Takes all devices out of the chain. */
   public void clear() {
      devices.forEach(device -> device.setParent(null, null));
      devices.clear();
   }

   /**
    * Inserts the device at the index (0 .. device count); the callers replace none ({@code replace} is false).
    * {@code onInserted}, when given, is told of the inserted device.
    */
   public void insert(final DeviceElement device, final int index, final boolean replace,
      final Consumer<? super DeviceElement> onInserted) {
      assert unnamed.Checks.check(device != null && !devices.contains(device));
      assert unnamed.Checks.check(index >= 0 && index <= devices.size());
      devices.add(index, device);
      if (onInserted != null) {
         onInserted.accept(device);
      }
   }
}
