package com.drarovan.samplefile;

/**
 * The data is not in a format that the chosen decoder method reads.
 */
public class AudioFormatNotDirectlySupportedException extends Exception
{
   public AudioFormatNotDirectlySupportedException(final String message)
   {
      super(message);
   }
}
