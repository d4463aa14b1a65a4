/*
 * Turns a tree of maps, iterables, arrays and scalars into JSON text by walking it depth first
 * into one shared builder. The public write starts at level 0. The private write picks a form by
 * the value's type and recurses one level deeper into entries and items. Newline adds a break and
 * indent only when indented output is asked for.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes values as JSON text: maps as objects (keys as strings), iterables and arrays as arrays, numbers, booleans,
 * null, and everything else as its string. Compact, or indented by two spaces a level.
 */
public final class JsonWriter
{
   public static final JsonWriter DEFAULT = new JsonWriter();

   private JsonWriter()
   {
   }

   public String write(final Object value, final boolean indented)
   {
      final StringBuilder out = new StringBuilder();
      write(value, out, indented, 0);
      return out.toString();
   }

   private void write(final Object value, final StringBuilder out, final boolean indented, final int level)
   {
      if(value == null)
         out.append("null");
      else if(value instanceof Boolean || value instanceof Integer || value instanceof Long
         || value instanceof Short || value instanceof Byte)
         out.append(value);
      else if(value instanceof Number number)
      {
         final double d = number.doubleValue();
         // This is reached by the Number types not listed above, such as Double, Float or
         // BigDecimal. A non-finite value such as Double.NaN is written as a quoted string, since
         // JSON has no number for it.
         out.append(Double.isFinite(d) ? String.valueOf(value) : Json.quote(String.valueOf(value)));
      }
      else if(value instanceof Map<?, ?> map)
      {
         out.append('{');
         final Iterator<? extends Map.Entry<?, ?>> it = map.entrySet().iterator();
         while(it.hasNext())
         {
            final Map.Entry<?, ?> e = it.next();
            newline(out, indented, level + 1);
            // Keys are written as strings through String.valueOf, so a null key becomes "null".
            // The colon gets a following space only when indented.
            out.append(Json.quote(String.valueOf(e.getKey()))).append(indented ? ": " : ":");
            write(e.getValue(), out, indented, level + 1);
            if(it.hasNext())
               out.append(',');
         }
         // An empty map stays {} on one line. Otherwise the closing brace goes on a new line at
         // the map's own level.
         if(!map.isEmpty())
            newline(out, indented, level);
         out.append('}');
      }
      else if(value instanceof Iterable<?> || value instanceof Object[])
      {
         // Only reference arrays match Object[]. A primitive array such as int[] falls to the last
         // branch and is written as its quoted toString.
         final Iterable<?> items = value instanceof Object[] array ? java.util.Arrays.asList(array) : (Iterable<?>)value;
         out.append('[');
         boolean first = true;
         for(final Object item : items)
         {
            if(!first)
               out.append(',');
            first = false;
            newline(out, indented, level + 1);
            write(item, out, indented, level + 1);
         }
         // An empty iterable leaves first true and stays [] with no line break.
         if(!first)
            newline(out, indented, level);
         out.append(']');
      }
      else
         out.append(Json.quote(value.toString()));
   }

   private static void newline(final StringBuilder out, final boolean indented, final int level)
   {
      if(!indented)
         return;
      out.append('\n');
      // Each level adds two spaces, so level 3 gives six.
      out.append("  ".repeat(level));
   }
}
