package com.drarovan.base.serial;

/**
 * Thrown when a document cannot be read: serialization.
 */
public class SerializationException extends InvalidDocumentException {

   public SerializationException(final String message) {
      super(message);
   }

   public SerializationException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
