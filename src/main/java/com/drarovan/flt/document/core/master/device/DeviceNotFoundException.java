package com.drarovan.flt.document.core.master.device;

/** Thrown when a device to be created or loaded is not known (not built in, not installed). */
public class DeviceNotFoundException extends Exception {

   public DeviceNotFoundException(final String message) {
      super(message);
   }

   public DeviceNotFoundException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
