package com.drarovan.flt.document.core.master.device;

import unnamed.LookupContext;

/**
 * An element inside a device that is referred to from outside it (by a modulation, an automation lane or a preset);
 * destination resolvers find its counterpart in other devices through the device that wraps it.
 */
public abstract class DeviceReference extends LookupContext {
   protected DeviceReference() {
   }
}
