package com.drarovan.flt.document.core.master.device;

import unnamed.LookupContext;

/**
 * A proxy of one of a device's own output ports among its components: what the components connect to it leaves the
 * device through that port.
 */
public abstract class ConnectionTarget extends LookupContext implements Terminal {
   protected ConnectionTarget() {
   }

   @Override
   public String getName() {
      return "OUT";
   }
}
