package com.drarovan.base.json.parser;

/** The JSON text is not well formed (a token stands where the grammar allows none). */
public class JSONParserException extends Exception
{
   public JSONParserException(final String message, final int position)
   {
      super(message + " at offset " + position);
      this.position = position;
   }

   private final int position;
}
