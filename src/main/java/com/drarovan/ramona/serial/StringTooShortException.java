package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: string too short.
 */
public class StringTooShortException extends com.drarovan.base.serial.InvalidDocumentException {

   public StringTooShortException(final String message) {
      super(message);
   }

   public StringTooShortException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
