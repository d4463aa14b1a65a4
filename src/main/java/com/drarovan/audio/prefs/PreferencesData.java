/*
 * Holds the key-value settings of one preferences file, read-only and in the order the given map
 * yielded them.
 */
package com.drarovan.audio.prefs;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The settings read from a preferences file, by key. */
public final class PreferencesData
{
   PreferencesData(final Map<String, String> values)
   {
      // Copied, so later changes to the caller's map do not show here; a put on the returned map
      // throws UnsupportedOperationException.
      this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
   }

   public String get(final String key)
   {
      // An absent key gives null.
      return values.get(key);
   }

   public Map<String, String> values()
   {
      return values;
   }

   public int size()
   {
      return values.size();
   }

   private final Map<String, String> values;
}
