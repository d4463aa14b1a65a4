package com.drarovan.base.json.parser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A JSON object: named values, in the order they were put. */
public final class JsonObject
{
   public JsonObject()
   {
   }

   public int size()
   {
      return values.size();
   }

   public boolean has(final String key)
   {
      return values.containsKey(key);
   }

   public Set<String> keys()
   {
      return values.keySet();
   }

   public Set<Map.Entry<String, JsonValue>> entries()
   {
      return values.entrySet();
   }

   /** Puts a value (see {@link JsonValue} for the Java values that can be put). */
   public void put(final String key, final Object value)
   {
      values.put(key, value instanceof JsonValue v ? v : new JsonValue(value));
   }

   /** Puts the value unless it is null. */
   public void putOptional(final String key, final Object value)
   {
      if(value != null)
         put(key, value);
   }

   public JsonValue remove(final String key)
   {
      return values.remove(key);
   }

   /** The value under the key; throws when there is none. */
   public JsonValue get(final String key)
   {
      final JsonValue value = values.get(key);
      if(value == null)
         throw new ValueNotFoundException("No value named \"" + key + "\"");
      return value;
   }

   /** The value under the key, or null when there is none or it is JSON null. */
   public JsonValue getOptional(final String key)
   {
      final JsonValue value = values.get(key);
      return value == null || value.isNull() ? null : value;
   }

   public String getString(final String key)
   {
      return get(key).asString();
   }

   public String getOptionalString(final String key)
   {
      final JsonValue value = getOptional(key);
      return value == null ? null : value.asString();
   }

   public boolean getBoolean(final String key)
   {
      return get(key).asBoolean();
   }

   public boolean getBooleanOrDefault(final String key, final boolean defaultValue)
   {
      final JsonValue value = getOptional(key);
      return value == null ? defaultValue : value.asBoolean();
   }

   public int getInt(final String key)
   {
      return get(key).asInt();
   }

   public long getLong(final String key)
   {
      return get(key).asLong();
   }

   public double getDouble(final String key)
   {
      return get(key).asDouble();
   }

   public JsonObject getObject(final String key)
   {
      return get(key).asObject();
   }

   public JsonObject getOptionalObject(final String key)
   {
      final JsonValue value = getOptional(key);
      return value == null ? null : value.asObject();
   }

   public JsonArray getArray(final String key)
   {
      return get(key).asArray();
   }

   public JsonArray getOptionalArray(final String key)
   {
      final JsonValue value = getOptional(key);
      return value == null ? null : value.asArray();
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof JsonObject other && values.equals(other.values);
   }

   @Override
   public int hashCode()
   {
      return values.hashCode();
   }

   /** The object as compact JSON text. */
   @Override
   public String toString()
   {
      return new JsonValue(this).toString();
   }

   /** The object as JSON text indented by the given number of spaces a level. */
   public String toString(final int indent)
   {
      final StringBuilder out = new StringBuilder();
      JsonWriter.write(new JsonValue(this), out, indent, 0);
      return out.toString();
   }

   private final Map<String, JsonValue> values = new LinkedHashMap<>();
}
