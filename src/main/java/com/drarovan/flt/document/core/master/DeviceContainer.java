/*
 * Creates device containers: create() constructs one, runs initDeviceContainer (base
 * initialization, then initializeState), calls completeCreation and, under assertions, checks that
 * creation completed; the protected constructor leaves create() as the entry point for outside
 * code.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.DeviceContainerView;

public class DeviceContainer extends DeviceContainerBase implements DeviceContainerView {
   static final boolean assertionsDisabled = !DeviceContainer.class.desiredAssertionStatus();

   public static DeviceContainer create() {
      DeviceContainer container = new DeviceContainer();
      container.initDeviceContainer();
      container.completeCreation();

      if (!assertionsDisabled && !Checks.check(container.isCreationComplete())) {
         throw new AssertionError();
      } else {
         return container;
      }
   }

   protected DeviceContainer() {
   }

   protected final void initDeviceContainer() {
      super.initDeviceContainerBase();
      this.initializeState();
   }
}
