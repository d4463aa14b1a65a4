package com.drarovan.base.serial.json;

/**
 * Thrown when a document cannot be read: scanner.
 */
public class ScannerException extends com.drarovan.base.serial.InvalidDocumentException {

   public ScannerException(final String message) {
      super(message);
   }

   public ScannerException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
