package com.drarovan.base.serial.json;

/**
 * Thrown when a document cannot be read: unexpected identifier.
 */
public class UnexpectedIdentifierException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnexpectedIdentifierException(final String message) {
      super(message);
   }

   public UnexpectedIdentifierException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
