package com.drarovan.base.serial;

/**
 * Thrown when a document cannot be read: invalid property identifier.
 */
public class InvalidPropertyIdentifierException extends InvalidDocumentException {

   public InvalidPropertyIdentifierException(final String message) {
      super(message);
   }

   public InvalidPropertyIdentifierException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
