package com.drarovan.base.json.parser;

/** A JSON value was read as something it is not (see {@link JsonAccessException}). */
public class NotAnArrayException extends JsonAccessException
{
   public NotAnArrayException(final String message)
   {
      super(message);
   }
}
