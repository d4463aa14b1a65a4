package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: unexpected object type.
 */
public class UnexpectedObjectTypeException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnexpectedObjectTypeException(final String message) {
      super(message);
   }

   public UnexpectedObjectTypeException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
