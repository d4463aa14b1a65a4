package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: could not read relationship item.
 */
public class CouldNotReadRelationshipItemException extends com.drarovan.base.serial.InvalidDocumentException {

   public CouldNotReadRelationshipItemException(final String message) {
      super(message);
   }

   public CouldNotReadRelationshipItemException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
