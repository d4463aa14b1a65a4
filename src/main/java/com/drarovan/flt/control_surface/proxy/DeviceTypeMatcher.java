/*
 * Matches a device when its type is the same object, by identity, as the type given at
 * construction. It keeps no per-bank state, so starting or stopping observation of a bank does
 * nothing.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.Device;
import unnamed.DeviceBank;
import unnamed.DeviceType;

public class DeviceTypeMatcher extends AbstractDeviceMatcher {
   private final DeviceType mDeviceType;

   public DeviceTypeMatcher(DeviceType deviceType) {
      this.mDeviceType = deviceType;
   }

   @Override
   protected void startObserving(DeviceBank bank, BankTarget target) {
   }

   @Override
   protected void stopObserving(DeviceBank bank, BankTarget target) {
   }

   @Override
   public boolean matchesDevice(Device device) {
      return device.getDeviceType() == this.mDeviceType;
   }

}
