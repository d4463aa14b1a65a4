package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: unknown class i d.
 */
public class UnknownClassIDException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnknownClassIDException(final String message) {
      super(message);
   }

   public UnknownClassIDException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
