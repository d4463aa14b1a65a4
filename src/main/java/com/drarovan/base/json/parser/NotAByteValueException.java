package com.drarovan.base.json.parser;

/** A JSON value was read as something it is not (see {@link JsonAccessException}). */
public class NotAByteValueException extends JsonAccessException
{
   public NotAByteValueException(final String message)
   {
      super(message);
   }
}
