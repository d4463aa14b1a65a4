package com.drarovan.ramona.serial;

/**
 * Thrown when a document cannot be read: expected string to object map for per display relationship.
 */
public class ExpectedStringToObjectMapForPerDisplayRelationshipException extends com.drarovan.base.serial.InvalidDocumentException {

   public ExpectedStringToObjectMapForPerDisplayRelationshipException(final String message) {
      super(message);
   }

   public ExpectedStringToObjectMapForPerDisplayRelationshipException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
