package com.drarovan.base.serial.json;

/**
 * Thrown when a document cannot be read: invalid item found in object list.
 */
public class InvalidItemFoundInObjectListException extends com.drarovan.base.serial.InvalidDocumentException {

   public InvalidItemFoundInObjectListException(final String message) {
      super(message);
   }

   public InvalidItemFoundInObjectListException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
