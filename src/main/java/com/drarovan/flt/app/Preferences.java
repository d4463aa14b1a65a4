package com.drarovan.flt.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** The user's preferences, kept as a properties file in the data folder. */
public final class Preferences
{
   Preferences(final File file)
   {
      this.file = file;
      if(file.isFile())
      {
         try(InputStream in = new FileInputStream(file))
         {
            values.load(in);
         }
         catch(IOException e)
         {
            System.err.println("Could not read the preferences from " + file + ": " + e);
         }
      }
   }

   public synchronized String getString(final String key, final String defaultValue)
   {
      return values.getProperty(key, defaultValue);
   }

   public synchronized int getInt(final String key, final int defaultValue)
   {
      final String value = values.getProperty(key);
      if(value == null)
         return defaultValue;
      try
      {
         return Integer.parseInt(value.trim());
      }
      catch(NumberFormatException e)
      {
         return defaultValue;
      }
   }

   public synchronized boolean getBoolean(final String key, final boolean defaultValue)
   {
      final String value = values.getProperty(key);
      return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
   }

   public synchronized void set(final String key, final Object value)
   {
      if(value == null)
         values.remove(key);
      else
         values.setProperty(key, String.valueOf(value));
   }

   /** Writes the preferences to their file. */
   public synchronized void save() throws IOException
   {
      final File parent = file.getParentFile();
      if(parent != null)
         parent.mkdirs();
      try(OutputStream out = new FileOutputStream(file))
      {
         values.store(out, "Drarovan Studio preferences");
      }
   }

   public File getFile()
   {
      return file;
   }

   /** All preferences, by key, for reports and the debug agent. */
   public synchronized Map<String, Object> getPreferencesState()
   {
      final Map<String, Object> state = new TreeMap<>();
      for(final String key : values.stringPropertyNames())
         state.put(key, values.getProperty(key));
      return state;
   }

   private final File file;
   private final Properties values = new Properties();
}
