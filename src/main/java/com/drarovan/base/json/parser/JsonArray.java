package com.drarovan.base.json.parser;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A JSON array. */
public final class JsonArray implements Iterable<JsonValue>
{
   /** Builds an element from a JSON object. */
   @FunctionalInterface
   public interface ObjectConverter<T>
   {
      T convert(JsonObject object);
   }

   public int size()
   {
      return values.size();
   }

   public JsonValue get(final int index)
   {
      return values.get(index);
   }

   public void add(final Object value)
   {
      values.add(value instanceof JsonValue v ? v : new JsonValue(value));
   }

   @Override
   public Iterator<JsonValue> iterator()
   {
      return values.iterator();
   }

   /** Converts each element, which must be an object, with the converter. */
   public <T> List<T> toArray(final ObjectConverter<T> converter)
   {
      final List<T> result = new ArrayList<>(values.size());
      for(final JsonValue value : values)
         result.add(converter.convert(value.asObject()));
      return result;
   }

   /** Converts each element, which must be an object, with the converter, into an array of the given type. */
   @SuppressWarnings("unchecked")
   public <T> T[] toArray(final ObjectConverter<? extends T> converter, final Class<T> type)
   {
      final T[] result = (T[]) Array.newInstance(type, values.size());
      for(int i = 0; i < result.length; ++i)
         result[i] = converter.convert(values.get(i).asObject());
      return result;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof JsonArray other && values.equals(other.values);
   }

   @Override
   public int hashCode()
   {
      return values.hashCode();
   }

   @Override
   public String toString()
   {
      return new JsonValue(this).toString();
   }

   private final List<JsonValue> values = new ArrayList<>();
}
