package com.drarovan.base.json.parser;

/** A JSON value was read as something it is not (see {@link JsonAccessException}). */
public class NotAnObjectException extends JsonAccessException
{
   public NotAnObjectException(final String message)
   {
      super(message);
   }
}
