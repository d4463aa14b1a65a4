package com.drarovan.base.json.scanner;

/** The JSON text holds a character sequence that is no JSON token (a bad escape, an unclosed string...). */
public class JSONScannerException extends Exception
{
   public JSONScannerException(final String message, final int position)
   {
      super(message + " at offset " + position);
      this.position = position;
   }

   private final int position;
}
