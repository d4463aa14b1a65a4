package com.drarovan.base.serial.json;

/**
 * Thrown when a document cannot be read: value out of range.
 */
public class ValueOutOfRangeException extends com.drarovan.base.serial.InvalidDocumentException {

   public ValueOutOfRangeException(final String message) {
      super(message);
   }

   public ValueOutOfRangeException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
