package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: property already exists.
 */
public class PropertyAlreadyExistsException extends com.drarovan.base.serial.InvalidDocumentException {

   public PropertyAlreadyExistsException(final String message) {
      super(message);
   }

   public PropertyAlreadyExistsException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
