package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: invalid meta data class name.
 */
public class InvalidMetaDataClassNameException extends com.drarovan.base.serial.InvalidDocumentException {

   public InvalidMetaDataClassNameException(final String message) {
      super(message);
   }

   public InvalidMetaDataClassNameException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
