/*
 * Adapts java.nio BasicFileAttributes to this interface: of() reads the directory and regular-file
 * flags, size and modification time once, then returns an anonymous object that answers from those
 * captured values without asking the file system again.
 */
package unnamed;

import java.nio.file.attribute.BasicFileAttributes;

/** The attributes of a file that a walk visits. */
public interface FileAttributes
{
   boolean isDirectory();

   boolean isRegularFile();

   long size();

   /** The time of the last change, in milliseconds since 1970. */
   long lastModified();

   static FileAttributes of(final BasicFileAttributes attributes)
   {
      final boolean directory = attributes.isDirectory();
      final boolean regular = attributes.isRegularFile();
      final long size = attributes.size();
      // A time before 1970 is a negative millisecond count and is clamped to 0, so lastModified
      // never returns a negative value.
      final long modified = Math.max(0, attributes.lastModifiedTime().toMillis());
      return new FileAttributes()
      {
         @Override
         public boolean isDirectory()
         {
            return directory;
         }

         @Override
         public boolean isRegularFile()
         {
            return regular;
         }

         @Override
         public long size()
         {
            return size;
         }

         @Override
         public long lastModified()
         {
            return modified;
         }
      };
   }
}
