package com.drarovan.flt.document.core.master.device;

/** The level of the device hierarchy for elements of a device chain (devices, and what can be switched on and off). */
public abstract class DeviceElement extends ItemChain {
   protected DeviceElement() {
   }

   public abstract DeviceElementDescriptor getElementDescriptor();

   public DeviceElement copyElement() {
      return (DeviceElement) copy();
   }

   public abstract ItemChainDescriptor getItemChainDescriptor();

   public ItemChain copyItemChain() {
      return (ItemChain) copy();
   }

   /** Whether the element can be switched on and off (bypassed). */
   public boolean isToggleable() {
      return true;
   }
}
