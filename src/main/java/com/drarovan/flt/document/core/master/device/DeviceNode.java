package com.drarovan.flt.document.core.master.device;

/**
 * A device in a project, under the name that device lists, conversions and insertions use (see
 * {@link DeviceInstance}).
 */
public abstract class DeviceNode extends DeviceInstance {
   protected DeviceNode() {
   }
}
