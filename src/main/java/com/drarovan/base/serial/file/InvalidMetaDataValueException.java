package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: invalid meta data value.
 */
public class InvalidMetaDataValueException extends com.drarovan.base.serial.InvalidDocumentException {

   public InvalidMetaDataValueException(final String message) {
      super(message);
   }

   public InvalidMetaDataValueException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
