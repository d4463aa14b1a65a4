package com.drarovan.base.json.parser;

/** The JSON text is well formed but does not have the shape expected (e.g. its top level is not an object). */
public class JSONSemanticException extends Exception
{
   public JSONSemanticException(final String message)
   {
      super(message);
   }
}
