package com.drarovan.base.serial.binary;

/**
 * Thrown when a document cannot be read: invalid char in string.
 */
public class InvalidCharInStringException extends com.drarovan.base.serial.InvalidDocumentException {

   public InvalidCharInStringException(final String message) {
      super(message);
   }

   public InvalidCharInStringException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
