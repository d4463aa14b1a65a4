package com.drarovan.base.io;

import java.io.IOException;

/** Thrown when the content of a stream cannot be read (its importer failed on it). */
public class StreamException extends IOException
{
   public StreamException(final String message)
   {
      super(message);
   }

   public StreamException(final Throwable cause)
   {
      super(cause.getMessage(), cause);
   }

   public StreamException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
