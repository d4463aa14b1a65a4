package com.drarovan.base.json.parser;

/** A JSON value was read as something it is not (see {@link JsonAccessException}). */
public class NotAStringValueException extends JsonAccessException
{
   public NotAStringValueException(final String message)
   {
      super(message);
   }
}
