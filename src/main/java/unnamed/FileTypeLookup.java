package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the kinds of file that a file belongs to: every registered kind that reads the file's extension (kinds can
 * share an extension, e.g. several preset formats).
 */
public final class FileTypeLookup
{
   private FileTypeLookup()
   {
   }

   /** The registered kinds that read the extension of the media file, in the order of registration. */
   public static List<FileMetadata> getFileTypes(final MediaFile file)
   {
      final List<FileMetadata> result = new ArrayList<>();
      final String extension = file.getPath().getExtension();
      if (extension == null || extension.isEmpty())
         return result;
      for (final FileMetadata kind : FileMetadata.getRegistered())
      {
         if (kind.hasExtension(extension))
            result.add(kind);
      }
      return result;
   }

   /**
    * The kinds that files of the given kinds can show under: the kinds themselves and every registered kind that
    * shares an extension with one of them.
    */
   public static Set<FileMetadata> collectFileTypes(final Collection<FileMetadata> kinds)
   {
      final Set<FileMetadata> result = new LinkedHashSet<>();
      for (final FileMetadata kind : kinds)
      {
         if (kind == null)
            continue;
         result.add(kind);
         for (final String extension : kind.getSupportedFileExtensions())
         {
            for (final FileMetadata other : FileMetadata.getRegistered())
            {
               if (other.hasExtension(extension))
                  result.add(other);
            }
         }
      }
      return result;
   }
}
