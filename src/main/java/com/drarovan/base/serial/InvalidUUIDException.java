package com.drarovan.base.serial;

/**
 * Thrown when a document cannot be read: invalid u u i d.
 */
public class InvalidUUIDException extends InvalidDocumentException {

   public InvalidUUIDException(final String message) {
      super(message);
   }

   public InvalidUUIDException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
