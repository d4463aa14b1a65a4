package com.drarovan.base.json.parser;

/** A JSON value was read as something it is not (see {@link JsonAccessException}). */
public class NotAnInt32ValueException extends JsonAccessException
{
   public NotAnInt32ValueException(final String message)
   {
      super(message);
   }
}
