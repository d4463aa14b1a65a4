/*
 * Reports an invalid document whose to-many relationship holds a different number of elements than
 * expected, with a message that is given or built from the counts.
 */
package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: incorrect element count in to many relationship.
 */
public class IncorrectElementCountInToManyRelationshipException extends com.drarovan.base.serial.InvalidDocumentException {

   public IncorrectElementCountInToManyRelationshipException(final String message) {
      super(message);
   }

   public IncorrectElementCountInToManyRelationshipException(final Object relation, final int expected,
                                                             final int actual) {
      // For example, relation r, expected 3 and actual 2 give "relation r holds 2 elements instead
      // of 3".
      super("relation " + relation + " holds " + actual + " elements instead of " + expected);
   }

   public IncorrectElementCountInToManyRelationshipException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
