package com.drarovan.base.json.parser;

/** Reading a parsed JSON document failed: a value is missing or has another type than the reader expects. */
public class JsonAccessException extends RuntimeException
{
   public JsonAccessException(final String message)
   {
      super(message);
   }
}
