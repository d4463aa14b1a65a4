package com.drarovan.flt.document.core.master.device;

/** The model of a device: the level of the device hierarchy that generated device classes extend. */
public abstract class DeviceModel extends DeviceElement {
   protected DeviceModel() {
   }

   public abstract DeviceModelDescriptor getModelDescriptor();

   public DeviceModel copyModel() {
      return (DeviceModel) copy();
   }

   /** The definition of the device: its class descriptor. */
   public unnamed.ContextAccess getDefinition() {
      return getContextAccess();
   }
}
