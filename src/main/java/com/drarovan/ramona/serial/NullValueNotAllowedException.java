package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: null value not allowed.
 */
public class NullValueNotAllowedException extends com.drarovan.base.serial.InvalidDocumentException {

   public NullValueNotAllowedException(final String message) {
      super(message);
   }

   public NullValueNotAllowedException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
