package com.drarovan.samplefile;

/**
 * Audio data could not be read or decoded.
 */
public class AudioDecoderException extends Exception
{
   public AudioDecoderException(final String message)
   {
      super(message);
   }

   public AudioDecoderException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
