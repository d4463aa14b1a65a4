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

   /** The member id under which changes of the enabled state are notified. */
   public static final int ENABLED_MEMBER = 8731;

   private boolean enabled = true;

   /** Whether the element can be switched on and off (bypassed). */
   public boolean isToggleable() {
      return true;
   }

   public boolean isEnabled() {
      return enabled;
   }

   /** Switches the element on or off and notifies the listeners of its enabled state. */
   public void setEnabled(final boolean enabled) {
      if (this.enabled != enabled) {
         this.enabled = enabled;
         fireMemberChanged(ENABLED_MEMBER, enabled);
      }
   }
}
