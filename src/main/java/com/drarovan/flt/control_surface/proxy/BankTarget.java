package com.drarovan.flt.control_surface.proxy;

import unnamed.Device;
import unnamed.DeviceBank;

/**
 * One place of a {@link DeviceBank}: the device that is shown there (or none).
 */
public class BankTarget {
   private final DeviceBank bank;
   private final int index;
   private Device device;

   public BankTarget(final DeviceBank bank, final int index) {
      this.bank = bank;
      this.index = index;
   }

   public void setDevice(final Device device) {
      this.device = device;
   }
}
