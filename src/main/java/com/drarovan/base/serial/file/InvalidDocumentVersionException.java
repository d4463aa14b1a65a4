package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: invalid document version.
 */
public class InvalidDocumentVersionException extends com.drarovan.base.serial.InvalidDocumentException {

   public InvalidDocumentVersionException(final String message) {
      super(message);
   }

   public InvalidDocumentVersionException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
