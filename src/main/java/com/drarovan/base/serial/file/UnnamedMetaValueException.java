package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: unnamed meta value.
 */
public class UnnamedMetaValueException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnnamedMetaValueException(final String message) {
      super(message);
   }

   public UnnamedMetaValueException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
