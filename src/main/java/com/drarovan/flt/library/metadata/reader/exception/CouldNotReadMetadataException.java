package com.drarovan.flt.library.metadata.reader.exception;

/** The metadata of a file (its kind, name, tags, audio or preset details) could not be read from it. */
public class CouldNotReadMetadataException extends Exception
{
   public CouldNotReadMetadataException(final String message)
   {
      super(message);
   }

   public CouldNotReadMetadataException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
