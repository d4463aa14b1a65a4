package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: unexpected class identifier.
 */
public class UnexpectedClassIdentifierException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnexpectedClassIdentifierException(final String message) {
      super(message);
   }

   public UnexpectedClassIdentifierException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
