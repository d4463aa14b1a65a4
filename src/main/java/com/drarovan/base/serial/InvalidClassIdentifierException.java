package com.drarovan.base.serial;

/**
 * Thrown when a document cannot be read: invalid class identifier.
 */
public class InvalidClassIdentifierException extends InvalidDocumentException {

   public InvalidClassIdentifierException(final String message) {
      super(message);
   }

   public InvalidClassIdentifierException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
