package com.drarovan.base.serial;

/**
 * Thrown when a document cannot be read: cannot convert type.
 */
public class CannotConvertTypeException extends InvalidDocumentException {

   public CannotConvertTypeException(final String message) {
      super(message);
   }

   public CannotConvertTypeException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
