package com.drarovan.base.serial.file;

import com.drarovan.base.serial.InvalidDocumentException;

/**
 * Thrown when a serialized element refers to an object that the document does not contain.
 */
public class BadObjectReferenceException extends InvalidDocumentException {

   public BadObjectReferenceException(final String message) {
      super(message);
   }
}
