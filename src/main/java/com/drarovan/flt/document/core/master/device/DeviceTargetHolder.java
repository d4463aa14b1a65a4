/*
 * Defines a clipboard contribution for one device that groups devices by their project into event
 * sink builders. When the registry already holds a builder for the project, the device joins it;
 * otherwise a new builder starts with this device.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.master.EventSink;

import unnamed.Assertions6;
import unnamed.BuilderRegistry;
import unnamed.ClipboardContribution;

class DeviceTargetHolder extends ClipboardContribution {
   private final Device source;

   public DeviceTargetHolder(Device source) {
      assert Assertions6.check(source != null);
      this.source = source;
   }

   public EventSink getTarget() {
      return this.source.getProject();
   }

   @Override
   public void contributeTo(BuilderRegistry operation) {
      EventSink target = this.getTarget();
      // A device with no project contributes nothing to the registry.
      if (target == null) {
         return;
      }

      // Reuse the builder already registered for this target, if any
      EventSinkBuilder existingBuilder = (EventSinkBuilder)operation.find(new BuilderKey(this, target));
      if (existingBuilder == null) {
         // This device is the first for its project, so it seeds a new builder.
         operation.register(new EventSinkBuilder(this.source));
      } else {
         existingBuilder.addDevice(this.source);
      }
   }

   @Override
   public TrackContext getContext() {
      // The context is the device's document, not its project.
      return this.source.getDocument();
   }
}
