package com.drarovan.flt.document.core.master.device;

import unnamed.ContextAccess;
import unnamed.DocumentNodeDescriptor;
import unnamed.LookupContextDescriptor;

/**
 * The class descriptor of devices ("device"): the descriptor that a device gives at every level of the device
 * hierarchy.
 */
public class DeviceDescriptor extends ContextAccess
   implements DeviceModelDescriptor, DeviceElementDescriptor, ItemChainDescriptor, ChannelStateDescriptor,
   LookupContextDescriptor, DocumentNodeDescriptor {

   public static final DeviceDescriptor DEFAULT = new DeviceDescriptor("device", 4471);

   protected DeviceDescriptor(final String name, final int id) {
      super(name, id);
   }

   @Override
   public Class getObjectClass() {
      return DeviceInstance.class;
   }
}
