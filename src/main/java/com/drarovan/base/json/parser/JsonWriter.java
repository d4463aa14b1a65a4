/*
 * Serialises a JsonValue into a StringBuilder by recursing over objects and arrays, with level as
 * the nesting depth. newline writes a line break and indent times level spaces, or nothing when
 * indent is negative, which gives compact output.
 */
package com.drarovan.base.json.parser;

import java.util.Iterator;
import java.util.Map;

/** Writes JSON values as text, compact (indent below zero) or indented. */
final class JsonWriter
{
   private JsonWriter()
   {
   }

   static void write(final JsonValue value, final StringBuilder out, final int indent, final int level)
   {
      // Long and Boolean values fall to the last branch and are appended by their toString.
      final Object v = value.getValue();
      if(v == null)
         out.append("null");
      else if(v instanceof String s)
         writeString(s, out);
      else if(v instanceof Double d)
      {
         // NaN and the infinities have no JSON form and become null. An integral double below 1e15
         // in magnitude is written as digits plus .0, so 1e7 gives 10000000.0 rather than 1.0E7.
         // Other values, such as 1e20, go through Double.toString as 1.0E20.
         if(d.isNaN() || d.isInfinite())
            out.append("null");
         else if(d == Math.rint(d) && Math.abs(d) < 1e15)
            out.append(d.longValue()).append(".0");
         else
            out.append(d);
      }
      else if(v instanceof JsonObject o)
      {
         out.append('{');
         final Iterator<Map.Entry<String, JsonValue>> it = o.entries().iterator();
         while(it.hasNext())
         {
            final Map.Entry<String, JsonValue> e = it.next();
            newline(out, indent, level + 1);
            writeString(e.getKey(), out);
            out.append(indent < 0 ? ":" : ": ");
            write(e.getValue(), out, indent, level + 1);
            if(it.hasNext())
               out.append(',');
         }
         // The closing newline is written only for non-empty containers, so an empty object is {}
         // at any indent; with indent 2, {"a":1} becomes three lines with "a": 1 indented by two
         // spaces.
         if(o.size() > 0)
            newline(out, indent, level);
         out.append('}');
      }
      else if(v instanceof JsonArray a)
      {
         out.append('[');
         for(int i = 0; i < a.size(); ++i)
         {
            newline(out, indent, level + 1);
            write(a.get(i), out, indent, level + 1);
            if(i + 1 < a.size())
               out.append(',');
         }
         if(a.size() > 0)
            newline(out, indent, level);
         out.append(']');
      }
      else
         out.append(v);
   }

   private static void newline(final StringBuilder out, final int indent, final int level)
   {
      if(indent < 0)
         return;
      out.append('\n');
      out.append(" ".repeat(indent * level));
   }

   static void writeString(final String s, final StringBuilder out)
   {
      out.append('"');
      for(int i = 0; i < s.length(); ++i)
      {
         final char c = s.charAt(i);
         switch(c)
         {
            case '"' -> out.append("\\\"");
            case '\\' -> out.append("\\\\");
            case '\n' -> out.append("\\n");
            case '\r' -> out.append("\\r");
            case '\t' -> out.append("\\t");
            case '\b' -> out.append("\\b");
            case '\f' -> out.append("\\f");
            default ->
            {
               // Remaining control characters below 0x20 get a backslash-u escape with four hex
               // digits, so char 1 becomes 0001 after the escape; '/' and non-ASCII characters
               // pass through unchanged.
               if(c < 0x20)
                  out.append(String.format("\\u%04x", (int) c));
               else
                  out.append(c);
            }
         }
      }
      out.append('"');
   }
}
