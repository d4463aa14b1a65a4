package com.drarovan.base.serial.binary;

/**
 * Thrown when a document cannot be read: unknown type identifier.
 */
public class UnknownTypeIdentifierException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnknownTypeIdentifierException(final String message) {
      super(message);
   }

   public UnknownTypeIdentifierException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
