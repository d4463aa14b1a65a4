package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: unknown serialization format.
 */
public class UnknownSerializationFormatException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnknownSerializationFormatException(final String message) {
      super(message);
   }

   public UnknownSerializationFormatException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
