package com.drarovan.base.serial.file;

/**
 * Thrown when a document cannot be read: unsupported file format version.
 */
public class UnsupportedFileFormatVersionException extends com.drarovan.base.serial.InvalidDocumentException {

   public UnsupportedFileFormatVersionException(final String message) {
      super(message);
   }

   public UnsupportedFileFormatVersionException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
