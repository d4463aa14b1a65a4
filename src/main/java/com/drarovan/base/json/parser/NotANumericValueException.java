package com.drarovan.base.json.parser;

/** A JSON value was read as something it is not (see {@link JsonAccessException}). */
public class NotANumericValueException extends JsonAccessException
{
   public NotANumericValueException(final String message)
   {
      super(message);
   }
}
