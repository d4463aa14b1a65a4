package com.drarovan.flt.app;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.CursorData;

/**
 * Imports files into the user's library: impulse responses (audio files) are copied from a file or folder into a
 * library folder, keeping the folders they are in; a file whose name is taken gets a numbered name.
 */
final class FileImporter
{
   /** The audio files that impulse responses are read from. */
   static final Set<String> IMPULSE_EXTENSIONS = Set.of("wav", "aif", "aiff", "au");

   private FileImporter()
   {
   }

   /**
    * Copies the impulse responses of the source (a file, or the audio files within a folder) into the destination
    * folder.
    *
    * @return the files written
    * @throws UncheckedIOException when a file cannot be copied
    */
   static List<File> importImpulses(final CursorData source, final CursorData destination)
   {
      final File from = source.getFile();
      final File to = destination.getFile();
      final List<File> written = new ArrayList<>();
      try
      {
         Files.createDirectories(to.toPath());
         if (from.isDirectory())
            copyFolder(from, new File(to, from.getName()), written);
         else if (isImpulse(from))
            written.add(copy(from, to));
      }
      catch (final IOException e)
      {
         throw new UncheckedIOException("Could not import the impulse responses of " + from + ": " + e.getMessage(), e);
      }
      return written;
   }

   private static void copyFolder(final File folder, final File target, final List<File> written) throws IOException
   {
      final File[] children = folder.listFiles();
      if (children == null)
         return;
      java.util.Arrays.sort(children);
      for (final File child : children)
      {
         if (child.isDirectory())
            copyFolder(child, new File(target, child.getName()), written);
         else if (isImpulse(child))
         {
            Files.createDirectories(target.toPath());
            written.add(copy(child, target));
         }
      }
   }

   static boolean isImpulse(final File file)
   {
      final String name = file.getName();
      final int dot = name.lastIndexOf('.');
      return file.isFile() && dot > 0 && IMPULSE_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
   }

   private static synchronized File copy(final File file, final File folder) throws IOException
   {
      final String name = file.getName();
      final int dot = name.lastIndexOf('.');
      File target = new File(folder, name);
      for (int i = 2; target.exists(); i++)
         target = new File(folder, name.substring(0, dot) + " " + i + name.substring(dot));
      Files.copy(file.toPath(), target.toPath());
      return target;
   }
}
