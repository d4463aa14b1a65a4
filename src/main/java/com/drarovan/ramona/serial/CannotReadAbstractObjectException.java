package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: cannot read abstract object.
 */
public class CannotReadAbstractObjectException extends com.drarovan.base.serial.InvalidDocumentException {

   public CannotReadAbstractObjectException(final String message) {
      super(message);
   }

   public CannotReadAbstractObjectException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
