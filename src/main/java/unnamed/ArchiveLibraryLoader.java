/*
 * Loads a packed resource library: load picks the archive file, opens it as a zip once, and
 * returns an AudioInfo whose reads all go through that one open zip, looking up entries by the
 * resource path's string.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Opens a resource library that is packed in one archive (a zip file): the file at the location, else the file named
 * like the location with "-library" appended (library/sksl -> library/sksl-library).
 */
public final class ArchiveLibraryLoader
{
   private ArchiveLibraryLoader()
   {
   }

   public static AudioInfo load(final File location) throws IOException
   {
      assert Checks.check(location != null);
      // Only a regular file counts, so a directory at the location falls through to the "-library"
      // sibling.
      final File archive = location.isFile() ? location : new File(location.getPath() + "-library");
      if (!archive.isFile())
         throw new FileNotFoundException("no resource library at " + location + " or " + archive);
      final ZipFile zip = new ZipFile(archive);
      return new AudioInfo()
      {
         @Override
         public synchronized byte[] readBytes(final ResourcePath path)
         {
            final ZipEntry entry = zip.getEntry(path.getPath());
            if (entry == null || entry.isDirectory())
               return null;
            try (InputStream in = zip.getInputStream(entry))
            {
               return in.readAllBytes();
            }
            catch (final IOException e)
            {
               throw new UncheckedIOException("cannot read " + path + " from " + archive, e);
            }
         }

         @Override
         public synchronized long getLastModified(final ResourcePath path)
         {
            final ZipEntry entry = zip.getEntry(path.getPath());
            // Zero marks an absent entry, so a present one is clamped to at least 1 even when
            // getTime returns -1 (time unknown).
            return entry == null || entry.isDirectory() ? 0 : Math.max(1, entry.getTime());
         }

         @Override
         public String toString()
         {
            return "resource library " + archive;
         }
      };
   }
}
