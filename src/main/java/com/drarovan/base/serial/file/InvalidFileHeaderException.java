package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: invalid file header.
 */
public class InvalidFileHeaderException extends com.drarovan.base.serial.InvalidDocumentException {

   public InvalidFileHeaderException(final String message) {
      super(message);
   }

   public InvalidFileHeaderException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
