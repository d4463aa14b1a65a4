package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: missing property.
 */
public class MissingPropertyException extends com.drarovan.base.serial.InvalidDocumentException {

   public MissingPropertyException(final String message) {
      super(message);
   }

   public MissingPropertyException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
