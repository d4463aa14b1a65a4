package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: incorrect magic number.
 */
public class IncorrectMaginNumberException extends com.drarovan.base.serial.InvalidDocumentException {

   public IncorrectMaginNumberException(final String message) {
      super(message);
   }

   public IncorrectMaginNumberException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
