package com.drarovan.flt.document.core.master.device;

/**
 * A device in a project, under the name that device references, chains and faults use (see {@link DeviceNode}).
 */
public abstract class Device extends DeviceNode {
   protected Device() {
   }
}
