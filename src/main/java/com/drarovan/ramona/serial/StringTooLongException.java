package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: string too long.
 */
public class StringTooLongException extends com.drarovan.base.serial.InvalidDocumentException {

   public StringTooLongException(final String message) {
      super(message);
   }

   public StringTooLongException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
