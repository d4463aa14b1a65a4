package com.drarovan.audio.prefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.CursorData;

/**
 * Reads preferences files ({@code .prefs}): UTF-8 properties files of {@code key=value} lines, as the application
 * keeps its preferences. A file that cannot be read, or that {@link Properties} refuses (a malformed Unicode
 * escape), is refused.
 */
public final class PreferencesLoader
{
   private static final PreferencesLoader INSTANCE = new PreferencesLoader();

   private PreferencesLoader()
   {
   }

   public static PreferencesLoader getInstance()
   {
      return INSTANCE;
   }

   public Object load(final CursorData file) throws IOException
   {
      final Properties properties = new Properties();
      try(InputStream in = file.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
      {
         properties.load(reader);
      }
      catch(IllegalArgumentException e)
      {
         throw new IOException("Not a preferences file: " + file, e);
      }
      final Map<String, String> values = new LinkedHashMap<>();
      for(final String key : properties.stringPropertyNames())
         values.put(key, properties.getProperty(key));
      return new PreferencesData(values);
   }
}
