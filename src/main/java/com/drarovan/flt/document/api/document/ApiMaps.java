package com.drarovan.flt.document.api.document;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reading the values of the maps that the project's tracks are stored as (numbers may come back as any Number). */
final class ApiMaps
{
   private ApiMaps()
   {
   }

   static double number(final Map<?, ?> map, final String key, final double defaultValue)
   {
      return map.get(key) instanceof Number n ? n.doubleValue() : defaultValue;
   }

   static boolean flag(final Map<?, ?> map, final String key, final boolean defaultValue)
   {
      return map.get(key) instanceof Boolean b ? b : defaultValue;
   }

   static String text(final Map<?, ?> map, final String key, final String defaultValue)
   {
      return map.get(key) instanceof String s ? s : defaultValue;
   }

   static <E extends Enum<E>> E item(final Map<?, ?> map, final String key, final Class<E> type, final E defaultValue)
   {
      if (map.get(key) instanceof String name)
      {
         for (final E each : type.getEnumConstants())
            if (each.name().equals(name))
               return each;
      }
      return defaultValue;
   }

   /** The maps listed under the key (none when there is no list). */
   static List<Map<?, ?>> maps(final Map<?, ?> map, final String key)
   {
      final List<Map<?, ?>> result = new ArrayList<>();
      if (map.get(key) instanceof List<?> list)
         for (final Object item : list)
            if (item instanceof Map<?, ?> m)
               result.add(m);
      return result;
   }

   /** The value as a map: a map, or a JSON object read back from a project file. */
   static Map<?, ?> asMap(final Object value)
   {
      if (value instanceof Map<?, ?> map)
         return map;
      if (value instanceof com.drarovan.base.json.parser.JsonObject json)
      {
         final Map<String, Object> result = new java.util.LinkedHashMap<>();
         for (final Map.Entry<String, com.drarovan.base.json.parser.JsonValue> e : json.entries())
            result.put(e.getKey(), plain(e.getValue().getValue()));
         return result;
      }
      return null;
   }

   /** The value with JSON objects and arrays (as read back from a project file) turned into maps and lists. */
   static Object plain(final Object value)
   {
      if (value instanceof com.drarovan.base.json.parser.JsonObject)
         return asMap(value);
      if (value instanceof com.drarovan.base.json.parser.JsonArray array)
      {
         final List<Object> result = new ArrayList<>();
         for (final com.drarovan.base.json.parser.JsonValue item : array)
            result.add(plain(item.getValue()));
         return result;
      }
      return value;
   }

   /** Points (time, value) as stored: a list of two-element lists. */
   static List<Object> points(final ApiAutomationEvents events)
   {
      final List<Object> result = new ArrayList<>();
      for (final com.drarovan.extension.api.project.parameter.AutomationEvents.Point point : events.getPoints())
         result.add(List.of(point.time(), point.value()));
      return result;
   }

   static ApiAutomationEvents readPoints(final Object stored)
   {
      if (!(stored instanceof List<?> list))
         return null;
      final ApiAutomationEvents events = new ApiAutomationEvents();
      for (final Object item : list)
      {
         if (item instanceof List<?> pair && pair.size() == 2 && pair.get(0) instanceof Number time)
         {
            if (pair.get(1) instanceof Boolean flag)
               events.addPoint(time.doubleValue(), flag.booleanValue());
            else if (pair.get(1) instanceof Number value)
               events.addPoint(time.doubleValue(), value.doubleValue());
         }
      }
      return events;
   }
}
