package com.drarovan.base.json.parser;

/** A JSON object has no value under the key asked for. */
public class ValueNotFoundException extends JsonAccessException
{
   public ValueNotFoundException(final String message)
   {
      super(message);
   }
}
