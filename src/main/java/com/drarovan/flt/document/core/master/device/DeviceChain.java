package com.drarovan.flt.document.core.master.device;

import java.util.List;

import unnamed.LookupContext;
import unnamed.ObjectListParameter;

/**
 * A chain of devices (a track's chain, a nested chain of a container device): it owns its devices, in signal order,
 * through the list member that its class descriptor declares.
 */
public abstract class DeviceChain extends LookupContext {

   protected DeviceChain() {
   }

   /** The list member of the class that holds the devices. */
   protected abstract ObjectListParameter getDevicesField();

   /** The devices, in signal order. */
   public List devices() {
      return getDevicesField().getItems(this);
   }

   public int getDeviceCount() {
      return getDevicesField().getCount(this);
   }

   public Device getDevice(final int index) {
      assert unnamed.Checks.check(index >= 0 && index < getDeviceCount());
      return (Device) devices().get(index);
   }

   /** The index of the device in the chain, or -1. */
   public int indexOf(final Object device) {
      return devices().indexOf(device);
   }
}
