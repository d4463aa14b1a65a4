package com.drarovan.base.serial;

/**
 * Thrown when a document (or a part of one) cannot be read: damaged, of an unknown format, or inconsistent.
 */
public class InvalidDocumentException extends Exception {

   public InvalidDocumentException(final String message) {
      super(message);
   }

   public InvalidDocumentException(final String message, final Throwable cause) {
      super(message, cause);
   }

   public InvalidDocumentException(final Throwable cause) {
      super(cause);
   }
}
