package com.drarovan.flt.document.core.master.device;

/** Another name for the class descriptor of devices, {@link DeviceDescriptor#DEFAULT}. */
public final class DeviceClass {
   public static final DeviceDescriptor INSTANCE = DeviceDescriptor.DEFAULT;

   private DeviceClass() {
   }
}
