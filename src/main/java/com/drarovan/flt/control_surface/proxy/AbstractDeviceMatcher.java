package com.drarovan.flt.control_surface.proxy;

import unnamed.Device;
import unnamed.DeviceBank;

/**
 * Decides which devices a {@link DeviceBank} shows. A matcher that depends on changing state of the devices
 * observes it while it is in use by a bank (between start and stop) and updates the bank.
 */
public abstract class AbstractDeviceMatcher {

   protected abstract void startObserving(DeviceBank bank, BankTarget target);

   protected abstract void stopObserving(DeviceBank bank, BankTarget target);

   public abstract boolean matchesDevice(Device device);

   public final void start(final DeviceBank bank, final BankTarget target) {
      startObserving(bank, target);
   }

   public final void stop(final DeviceBank bank, final BankTarget target) {
      stopObserving(bank, target);
   }
}
