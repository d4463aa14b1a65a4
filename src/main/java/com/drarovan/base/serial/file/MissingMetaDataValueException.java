package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: missing meta data value.
 */
public class MissingMetaDataValueException extends com.drarovan.base.serial.InvalidDocumentException {

   public MissingMetaDataValueException(final String message) {
      super(message);
   }

   public MissingMetaDataValueException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
