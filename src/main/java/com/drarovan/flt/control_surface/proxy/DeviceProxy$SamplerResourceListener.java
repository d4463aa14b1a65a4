/*
 * Copies the name of the sampler's current sample into the proxy's sample-name value, using an
 * empty string when there is no sample.
 */
package com.drarovan.flt.control_surface.proxy;

import java.util.Objects;

import unnamed.Sample;
import unnamed.ValueContext;
import unnamed.ValueListener;

class DeviceProxy$SamplerResourceListener implements ValueListener {
   final DeviceProxy proxy;

   DeviceProxy$SamplerResourceListener(DeviceProxy deviceProxy) {
      super();
      Objects.requireNonNull(deviceProxy);
      this.proxy = deviceProxy;
   }

   public void eventOccurred(ValueContext context) {
      Sample sample = (Sample)context.getValue();
      String name;
      if(sample != null) {
         name = sample.getName();
      } else {
         name = "";
      }

      // The value is set only when the name differs, so repeated events for the same sample cause
      // no redundant set.
      if(!this.proxy.mSampleName.getValue().equals(name)) {
         this.proxy.mSampleName.setValue(name);
      }
   }

   @Override
   public void eventOccurred(Object o) {
      eventOccurred((ValueContext) o);
   }
}
