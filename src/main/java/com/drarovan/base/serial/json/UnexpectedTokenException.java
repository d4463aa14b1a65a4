package com.drarovan.base.serial.json;

/**
 * Thrown when a document cannot be read: unexpected token.
 */
public class UnexpectedTokenException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnexpectedTokenException(final String message) {
      super(message);
   }

   public UnexpectedTokenException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
