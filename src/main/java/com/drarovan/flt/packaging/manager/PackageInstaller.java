/*
 * Installs and removes packages under one packages folder, each package a subfolder named by its
 * id. install builds the new content in a temporary staging folder: it copies a local folder,
 * unzips a local archive, or downloads an archive over HTTP or HTTPS through fetch and then unzips
 * it. It writes the version there, and only then replaces the package folder with a copy of the
 * staging folder. getInstalledVersion reads that version back. installPath and unzip both
 * normalize paths and refuse any that lead outside their base folder. fetch reports through a
 * callback rather than by throwing, and download turns that callback back into a return value or
 * an exception.
 */
package com.drarovan.flt.packaging.manager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.DownloadCallback;

/**
 * Puts packages into the packages folder and takes them out: a package's content is a folder or a zip archive, found
 * at a {@code file:} URI or downloaded from a server on loopback ({@code http://localhost:port/...}, the port as a
 * setting gives it). Each installed package is a folder named by its id that holds its content and the version
 * installed (in {@value #VERSION_FILE}).
 */
public class PackageInstaller
{
   /**
    * The trimmed text of this file is the installed version; a package folder without it reads as
    * not installed.
    */
   public static final String VERSION_FILE = ".package-version";

   /** Told how an installation goes. */
   public interface Progress
   {
      /**
       * Fraction from 0 to 1 of the bytes received; fetch passes 0 while the server announces no
       * length.
       */
      void downloading(double fraction);

      /**
       * Called when copying or unzipping starts: at once for a local source, after the download
       * for a remote one.
       */
      void installing();
   }

   private final File packagesDirectory;

   public PackageInstaller(final File packagesDirectory)
   {
      this.packagesDirectory = Objects.requireNonNull(packagesDirectory);
   }

   public File getInstallDirectory(final String id)
   {
      return new File(packagesDirectory, id);
   }

   /** The package's folder, refused when its id leads out of the packages folder. */
   private Path installPath(final String id) throws IOException
   {
      // Both sides are normalized, so with a packages folder /p the id "../x" gives /x, which
      // fails startsWith, and the id "." gives /p itself, also refused since deleting it would
      // empty every package; getInstallDirectory does no such check.
      final Path base = packagesDirectory.toPath().normalize();
      final Path resolved = getInstallDirectory(id).toPath().normalize();
      if (!resolved.startsWith(base) || resolved.equals(base))
         throw new IOException("package id outside the packages folder: " + id);
      return resolved;
   }

   /** The version of the package installed, or null when it is not installed. */
   public String getInstalledVersion(final String id)
   {
      final File versionFile = new File(getInstallDirectory(id), VERSION_FILE);
      try
      {
         // A read failure counts the same as a missing file: not installed.
         return versionFile.isFile() ? Files.readString(versionFile.toPath(), StandardCharsets.UTF_8).trim() : null;
      }
      catch (final IOException e)
      {
         return null;
      }
   }

   /** Installs the package's content from the source, replacing what was installed (runs on the caller's thread). */
   public void install(final String id, final String version, final URI source, final Progress progress)
      throws IOException
   {
      final Path target = installPath(id);
      // Staging first means a failed copy, unzip or download throws before the installed folder is
      // touched.
      final Path staging = Files.createTempDirectory("package-" + id);
      try
      {
         if ("file".equals(source.getScheme()))
         {
            final File from = new File(source);
            progress.installing();
            // A local source that is not a folder is taken as a zip archive.
            if (from.isDirectory())
               copyTree(from.toPath(), staging);
            else
               unzip(from, staging);
         }
         else
         {
            final File archive = download(source, progress);
            try
            {
               progress.installing();
               unzip(archive, staging);
            }
            finally
            {
               // The downloaded archive is removed even when unzipping fails.
               Files.deleteIfExists(archive.toPath());
            }
         }
         Files.writeString(staging.resolve(VERSION_FILE), version, StandardCharsets.UTF_8);
         Files.createDirectories(packagesDirectory.toPath());
         // Clearing the target first keeps files that the new version lacks from staying beside
         // it.
         deleteTree(target);
         copyTree(staging, target);
      }
      finally
      {
         // Runs on success and failure alike, so no staging folder is left behind.
         deleteTree(staging);
      }
   }

   /** Removes the installed package (nothing happens when it is not installed). */
   public void uninstall(final String id) throws IOException
   {
      // installPath applies here too, so an id leading out of the packages folder gives an
      // IOException rather than a deletion there.
      deleteTree(installPath(id));
   }

   /** Downloads the source (from a server on loopback) into a temporary file, reporting the progress. */
   private File download(final URI source, final Progress progress) throws IOException
   {
      // One-element arrays let the callback hand back its result; fetch calls the callback before
      // returning, so they are set when read below.
      final IOException[] failure = new IOException[1];
      final File[] result = new File[1];
      fetch(source, progress, new DownloadCallback()
      {
         @Override
         public void onFileReady(final URI url, final File tempFile)
         {
            result[0] = tempFile;
         }

         @Override
         public void onError(final URI url, final IOException exception)
         {
            failure[0] = exception;
         }
      });
      if (failure[0] != null)
         throw failure[0];
      return result[0];
   }

   /** Fetches the URI into a temporary file and tells the callback the file or the error. */
   public static void fetch(final URI url, final Progress progress, final DownloadCallback callback)
   {
      File temp = null;
      try
      {
         final String scheme = url.getScheme();
         // Any other scheme, file: included, reaches the callback as an error, not as a thrown
         // exception.
         if (!"http".equals(scheme) && !"https".equals(scheme))
            throw new IOException("unsupported package source " + url);
         final HttpURLConnection connection = (HttpURLConnection) url.toURL().openConnection();
         // Timeouts in milliseconds: 5 s to connect, 30 s waiting on any one read.
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(30000);
         if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            throw new IOException("download of " + url + " failed: HTTP " + connection.getResponseCode());
         // -1 when no length is sent, which keeps the reported progress at 0.
         final long length = connection.getContentLengthLong();
         temp = File.createTempFile("package", ".zip");
         try (InputStream in = connection.getInputStream(); OutputStream out = Files.newOutputStream(temp.toPath()))
         {
            final byte[] buffer = new byte[65536];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0)
            {
               out.write(buffer, 0, n);
               done += n;
               // With a length of 200000, the first 65536-byte read reports 0.32768; min caps it
               // at 1 if more bytes arrive than announced.
               progress.downloading(length > 0 ? Math.min(1.0, done / (double) length) : 0.0);
            }
         }
         // From here the callback owns the temporary file; on an error it is deleted before
         // onError.
         callback.onFileReady(url, temp);
      }
      catch (final IOException e)
      {
         if (temp != null)
            temp.delete();
         callback.onError(url, e);
      }
   }

   private static void unzip(final File archive, final Path target) throws IOException
   {
      try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(archive.toPath())))
      {
         ZipEntry entry;
         while ((entry = zip.getNextEntry()) != null)
         {
            // normalize collapses "..", so an entry named "../x" lands beside target, fails
            // startsWith and is refused before anything is written.
            final Path path = target.resolve(entry.getName()).normalize();
            if (!path.startsWith(target))
               throw new IOException("archive entry outside the package: " + entry.getName());
            if (entry.isDirectory())
               Files.createDirectories(path);
            else
            {
               // Entries need not come after their directory entries, so parents are created for
               // every file.
               Files.createDirectories(path.getParent());
               // Reads the zip stream only to the end of the current entry.
               Files.copy(zip, path, StandardCopyOption.REPLACE_EXISTING);
            }
         }
      }
   }

   private static void copyTree(final Path from, final Path to) throws IOException
   {
      Files.walkFileTree(from, new SimpleFileVisitor<>()
      {
         @Override
         public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attrs) throws IOException
         {
            // Resolving the relative path as a string keeps resolve working when the two paths
            // belong to different file system providers.
            Files.createDirectories(to.resolve(from.relativize(dir).toString()));
            return FileVisitResult.CONTINUE;
         }

         @Override
         public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs) throws IOException
         {
            Files.copy(file, to.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            return FileVisitResult.CONTINUE;
         }
      });
   }

   private static void deleteTree(final Path root) throws IOException
   {
      if (!Files.exists(root))
         return;
      Files.walkFileTree(root, new SimpleFileVisitor<>()
      {
         @Override
         public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs) throws IOException
         {
            // Files go as they are visited and each directory after its contents, so it is empty
            // when deleted.
            Files.delete(file);
            return FileVisitResult.CONTINUE;
         }

         @Override
         public FileVisitResult postVisitDirectory(final Path dir, final IOException exc) throws IOException
         {
            Files.delete(dir);
            return FileVisitResult.CONTINUE;
         }
      });
   }
}
