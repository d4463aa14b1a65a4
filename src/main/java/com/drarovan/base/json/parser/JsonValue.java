/*
 * Wraps one Java object normalised to a small set of types. convert maps any accepted input to
 * null, Boolean, String, Long, Double, JsonObject or JsonArray, recursing through maps,
 * collections and arrays. The as methods read the value back with type checks that throw
 * JsonAccessException subclasses. equals, hashCode and toString all work on the normalised value,
 * the last through JsonWriter.
 */
package com.drarovan.base.json.parser;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * One JSON value: null, a boolean, a number, a string, an object or an array. Built from Java values: collections
 * and arrays become JSON arrays, maps and {@link JsonSerializable}s become JSON objects.
 */
public final class JsonValue
{
   /**
    * Shared instance for JSON null; the parser returns it for every null literal.
    */
   public static final JsonValue NULL = new JsonValue(null);

   public JsonValue(final Object value)
   {
      this.value = convert(value);
   }

   static Object convert(final Object value)
   {
      if(value == null || value instanceof Boolean || value instanceof String || value instanceof JsonObject
         || value instanceof JsonArray)
         return value;
      // Wrapping a JsonValue takes its inner value, so JsonValues never nest.
      if(value instanceof JsonValue v)
         return v.value;
      if(value instanceof Double || value instanceof Float)
         return ((Number) value).doubleValue();
      // Any other Number is stored through longValue, so an Integer 7 becomes Long 7 and compares
      // equal to a parsed 7.
      if(value instanceof Number n)
         return n.longValue();
      if(value instanceof Character || value instanceof Enum<?>)
         return value.toString();
      if(value instanceof JsonSerializable s)
         return s.toJson();
      if(value instanceof Map<?, ?> map)
      {
         final JsonObject obj = new JsonObject();
         // put converts each map value in turn, so nested maps and lists become nested objects and
         // arrays; keys go through String.valueOf, so an Integer key 1 becomes "1".
         for(final Map.Entry<?, ?> e : map.entrySet())
            obj.put(String.valueOf(e.getKey()), e.getValue());
         return obj;
      }
      if(value instanceof Collection<?> c)
      {
         final JsonArray array = new JsonArray();
         for(final Object o : c)
            array.add(o);
         return array;
      }
      // Reflection also reads primitive arrays, so an int[] of 1 and 2 becomes [1,2].
      if(value.getClass().isArray())
      {
         final JsonArray array = new JsonArray();
         for(int i = 0; i < Array.getLength(value); ++i)
            array.add(Array.get(value, i));
         return array;
      }
      throw new IllegalArgumentException("Not representable in JSON: " + value.getClass().getName());
   }

   public boolean isNull()
   {
      return value == null;
   }

   public boolean isObject()
   {
      return value instanceof JsonObject;
   }

   public boolean isArray()
   {
      return value instanceof JsonArray;
   }

   /** The value as a Java object: null, Boolean, Long, Double, String, JsonObject or JsonArray. */
   public Object getValue()
   {
      return value;
   }

   public String asString()
   {
      if(value instanceof String s)
         return s;
      throw new NotAStringValueException("Not a string: " + this);
   }

   public boolean asBoolean()
   {
      if(value instanceof Boolean b)
         return b;
      throw new NotABooleanValueException("Not a boolean: " + this);
   }

   public double asDouble()
   {
      if(value instanceof Number n)
         return n.doubleValue();
      throw new NotANumericValueException("Not a number: " + this);
   }

   public long asLong()
   {
      if(value instanceof Long l)
         return l;
      // A Double is accepted only when it is integral and below 9.0e18 in magnitude, short of
      // Long's limit of about 9.22e18: 3.0 gives 3, while 3.5 and 1e19 throw.
      if(value instanceof Double d && d == Math.rint(d) && Math.abs(d) < 9.0e18)
         return d.longValue();
      throw new NotAnInt64ValueException("Not a 64-bit integer: " + this);
   }

   public int asInt()
   {
      final long l;
      try
      {
         l = asLong();
      }
      catch(NotAnInt64ValueException e)
      {
         throw new NotAnInt32ValueException("Not a 32-bit integer: " + this);
      }
      // The 64-bit check is reused and the value then narrowed: 3000000000 passes asLong but lies
      // outside the int range, so it throws here.
      if(l < Integer.MIN_VALUE || l > Integer.MAX_VALUE)
         throw new NotAnInt32ValueException("Not a 32-bit integer: " + this);
      return (int) l;
   }

   public JsonObject asObject()
   {
      if(value instanceof JsonObject o)
         return o;
      throw new NotAnObjectException("Not an object: " + this);
   }

   public JsonArray asArray()
   {
      if(value instanceof JsonArray a)
         return a;
      throw new NotAnArrayException("Not an array: " + this);
   }

   @Override
   public boolean equals(final Object o)
   {
      // Compares the normalised values, so Long 1 and Double 1.0 are unequal, as are a parsed 1
      // and 1.0.
      return o instanceof JsonValue v && java.util.Objects.equals(value, v.value);
   }

   @Override
   public int hashCode()
   {
      return java.util.Objects.hashCode(value);
   }

   @Override
   public String toString()
   {
      final StringBuilder out = new StringBuilder();
      JsonWriter.write(this, out, -1, 0);
      return out.toString();
   }

   private final Object value;
}
