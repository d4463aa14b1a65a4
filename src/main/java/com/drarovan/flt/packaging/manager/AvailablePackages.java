package com.drarovan.flt.packaging.manager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.drarovan.flt.app.Preferences;
import com.drarovan.flt.packaging.core.PackageSize;

import unnamed.DownloadCallback;

/**
 * The registry of the packages the package manager offers, read from a package source: a local folder (each package
 * a folder or zip archive beside a {@value #DESCRIPTION} of the same name, or a folder holding one) or a server on
 * loopback (whose {@value #INDEX} lists the packages, their archives relative to it). The preferences name the source
 * ({@value #SOURCE_SETTING}).
 */
public class AvailablePackages
{
   public static final String SOURCE_SETTING = "package_manager.source";
   public static final String DESCRIPTION = "package.properties";
   public static final String INDEX = "index.properties";

   private final PackageInstaller installer;
   private final Map<String, AvailablePackage> packages = new LinkedHashMap<>();

   public AvailablePackages(final PackageInstaller installer)
   {
      this.installer = installer;
   }

   /** Reads the packages from the source the preferences name (none when they name none). */
   public void loadFromPreferences(final Preferences preferences) throws IOException
   {
      final String source = preferences.getString(SOURCE_SETTING, "");
      if (source.isEmpty())
         return;
      final URI uri = source.contains(":") && !new File(source).isAbsolute() ? URI.create(source)
                      : new File(source).toURI();
      if ("file".equals(uri.getScheme()))
         loadFromFolder(new File(uri));
      else
         loadFromServer(uri);
   }

   /** Reads the packages of a local folder: every folder in it that holds a description. */
   public void loadFromFolder(final File folder) throws IOException
   {
      final File[] entries = folder.listFiles();
      if (entries == null)
         throw new IOException("not a package folder: " + folder);
      for (final File entry : entries)
      {
         final File description = new File(entry, DESCRIPTION);
         if (entry.isDirectory() && description.isFile())
            add(read(description.toURI()), entry.toURI());
      }
   }

   /** Reads the packages that a server on loopback lists: {@code <id>.name}, {@code .author}, ..., {@code .archive}. */
   public void loadFromServer(final URI server) throws IOException
   {
      final URI index = server.resolve(INDEX);
      final Properties listing = read(index);
      for (final String key : listing.stringPropertyNames())
      {
         if (!key.endsWith(".archive"))
            continue;
         final String id = key.substring(0, key.length() - ".archive".length());
         final Properties description = new Properties();
         description.setProperty("id", id);
         for (final String field : new String[]{"name", "author", "version", "paid", "size", "installed_size"})
         {
            final String value = listing.getProperty(id + "." + field);
            if (value != null)
               description.setProperty(field, value);
         }
         add(description, index.resolve(listing.getProperty(key)));
      }
   }

   private void add(final Properties description, final URI content) throws IOException
   {
      final String id = required(description, "id");
      final PackageSize size = new PackageSize(Long.parseLong(description.getProperty("size", "0")),
                                               Long.parseLong(description.getProperty("installed_size", "0")));
      final String name = required(description, "name");
      final String version = required(description, "version");
      final AvailablePackage known = packages.get(id);
      if (known != null)
      {
         known.update(name, version, content, size);
         return;
      }
      packages.put(id, new AvailablePackage(id, name,
                                            new AvailablePackage.Author(description.getProperty("author", "")),
                                            version, content, size,
                                            Boolean.parseBoolean(description.getProperty("paid", "false")), installer));
   }

   private static String required(final Properties description, final String field) throws IOException
   {
      final String value = description.getProperty(field);
      if (value == null || value.isEmpty())
         throw new IOException("package description without " + field);
      return value;
   }

   /** Reads a properties file from a local file or a server on loopback. */
   private static Properties read(final URI uri) throws IOException
   {
      final Properties properties = new Properties();
      if ("file".equals(uri.getScheme()))
      {
         try (InputStream in = Files.newInputStream(new File(uri).toPath());
              Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
         {
            properties.load(reader);
         }
         return properties;
      }
      final IOException[] failure = new IOException[1];
      PackageInstaller.fetch(uri, new PackageInstaller.Progress()
      {
         @Override
         public void downloading(final double fraction)
         {
         }

         @Override
         public void installing()
         {
         }
      }, new DownloadCallback()
      {
         @Override
         public void onFileReady(final URI url, final File tempFile)
         {
            try (Reader reader = Files.newBufferedReader(tempFile.toPath(), StandardCharsets.UTF_8))
            {
               properties.load(reader);
            }
            catch (final IOException e)
            {
               failure[0] = e;
            }
            finally
            {
               tempFile.delete();
            }
         }

         @Override
         public void onError(final URI url, final IOException exception)
         {
            failure[0] = exception;
         }
      });
      if (failure[0] != null)
         throw failure[0];
      return properties;
   }

   public List<AvailablePackage> getPackages()
   {
      return new ArrayList<>(packages.values());
   }

   /** The package with the id, or null. */
   public AvailablePackage find(final String id)
   {
      return packages.get(id);
   }
}
