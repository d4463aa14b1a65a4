package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: bad value.
 */
public class BadValueException extends com.drarovan.base.serial.InvalidDocumentException {

   public BadValueException(final String message) {
      super(message);
   }

   public BadValueException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
