package com.drarovan.base.serial.binary;

/**
 * Thrown when a document cannot be read: unknown string encoding.
 */
public class UnknownStringEncodingException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnknownStringEncodingException(final String message) {
      super(message);
   }

   public UnknownStringEncodingException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
