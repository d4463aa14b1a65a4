package com.drarovan.flt.control_surface.proxy;

import unnamed.ObservableList;

/**
 * A proxy whose target holds a chain of devices (a track, a device slot, a layer); it follows the devices of the
 * chain for the banks that page through them.
 */
public abstract class DeviceChainProxy extends TargetObjectProxy {
   private ObservableList mDeviceChain;

   protected DeviceChainProxy(final ControlSurfaceObject parent, final String id) {
      super(parent, id);
   }

   protected void setDeviceChain(final ObservableList deviceChain) {
      assert verify(isDocumentThread());
      mDeviceChain = deviceChain;
   }

   public int getDeviceCount() {
      return mDeviceChain != null ? mDeviceChain.size() : 0;
   }

   public Object getDevice(final int index) {
      return mDeviceChain != null && index >= 0 && index < mDeviceChain.size() ? mDeviceChain.get(index) : null;
   }
}
