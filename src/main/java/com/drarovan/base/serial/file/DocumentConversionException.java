package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: document conversion.
 */
public class DocumentConversionException extends com.drarovan.base.serial.InvalidDocumentException {

   public DocumentConversionException(final String message) {
      super(message);
   }

   public DocumentConversionException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
