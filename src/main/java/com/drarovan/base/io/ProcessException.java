package com.drarovan.base.io;

/**
 * An external process could not be started, was interrupted, or ran past its timeout.
 */
public class ProcessException extends Exception
{
   public ProcessException(final String message)
   {
      super(message);
   }

   public ProcessException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
