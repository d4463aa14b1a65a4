package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: unknown enum value.
 */
public class UnknownEnumValueException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnknownEnumValueException(final String message) {
      super(message);
   }

   public UnknownEnumValueException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
