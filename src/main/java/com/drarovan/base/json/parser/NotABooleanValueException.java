package com.drarovan.base.json.parser;

/** A JSON value was read as something it is not (see {@link JsonAccessException}). */
public class NotABooleanValueException extends JsonAccessException
{
   public NotABooleanValueException(final String message)
   {
      super(message);
   }
}
