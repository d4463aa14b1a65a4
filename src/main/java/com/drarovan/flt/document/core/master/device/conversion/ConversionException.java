package com.drarovan.flt.document.core.master.device.conversion;

/** A device conversion could not find or use a component it maps. */
public class ConversionException extends Exception {
   public ConversionException(final String message) {
      super(message);
   }

   public ConversionException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
