/*
 * Listens to a plugin's bus count and sets the proxy's has-layers value to true only when the
 * count is above one, so a count of 2 gives true and 1 or 0 gives false.
 */
package com.drarovan.flt.control_surface.proxy;

import java.util.Objects;

import unnamed.ValueContext;
import unnamed.ValueListener;

class DeviceProxy$PluginBusCountListener implements ValueListener {
   final DeviceProxy proxy;

   DeviceProxy$PluginBusCountListener(DeviceProxy deviceProxy) {
      super();
      Objects.requireNonNull(deviceProxy);
      this.proxy = deviceProxy;
   }

   public void eventOccurred(ValueContext context) {
      this.proxy.mHasLayersValue.set(((Integer)context.getValue()).intValue() > 1);
   }

   @Override
   public void eventOccurred(Object o) {
      eventOccurred((ValueContext) o);
   }
}
