package com.drarovan.flt.document.core.master.device;

/**
 * A proxy of one of a device's own input ports among its components: what is connected to the device's port enters
 * the device's component network through it.
 */
public abstract class ProxyInPort extends InputTerminal {
   protected ProxyInPort() {
   }
}
