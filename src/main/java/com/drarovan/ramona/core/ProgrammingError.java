package com.drarovan.ramona.core;

/**
 * Thrown where the code is used in a way it does not support (a mistake in the calling code, not in the data).
 */
public class ProgrammingError extends RuntimeException
{
   public ProgrammingError(final String message)
   {
      super(message);
   }
}
