package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * A library of resources read by path (shader sources, sample blobs): a directory of the file system or an archive
 * ({@link ArchiveLibraryLoader}). A blob is the resource named by its key.
 */
public abstract class AudioInfo
{
   /** The bytes of the resource, or null when the library has none at the path. */
   public abstract byte[] readBytes(ResourcePath path);

   /** When the resource was last changed (milliseconds since the epoch), or 0 when the library has none at the path. */
   public abstract long getLastModified(ResourcePath path);

   public boolean exists(final ResourcePath path)
   {
      return getLastModified(path) > 0 || readBytes(path) != null;
   }

   /** The content of the blob with the key, or null when the library does not hold it. */
   public byte[] loadBlob(final BlobKey key)
   {
      assert Checks.check(key != null);
      return readBytes(ResourcePath.of(key.getId()));
   }

   /** The library of the files below the directory. */
   public static AudioInfo forDirectory(final File directory)
   {
      assert Checks.check(directory != null);
      return new AudioInfo()
      {
         private File fileOf(final ResourcePath path)
         {
            return new File(directory, path.getPath().replace('/', File.separatorChar));
         }

         @Override
         public byte[] readBytes(final ResourcePath path)
         {
            final File file = fileOf(path);
            if (!file.isFile())
               return null;
            try
            {
               return Files.readAllBytes(file.toPath());
            }
            catch (final IOException e)
            {
               throw new UncheckedIOException("cannot read " + file, e);
            }
         }

         @Override
         public long getLastModified(final ResourcePath path)
         {
            final File file = fileOf(path);
            return file.isFile() ? file.lastModified() : 0;
         }

         @Override
         public String toString()
         {
            return "resource library " + directory;
         }
      };
   }
}
