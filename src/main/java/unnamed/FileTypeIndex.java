package unnamed;

import java.util.List;

/** The position of a kind of file among the registered kinds (the order of the browser's file type column). */
public final class FileTypeIndex
{
   private FileTypeIndex()
   {
   }

   /** The index of the kind among {@link FileMetadata#getRegistered()}, or -1 when it is not registered. */
   public static int indexOf(final FileMetadata metadata)
   {
      final List<FileMetadata> registered = FileMetadata.getRegistered();
      return registered.indexOf(metadata);
   }
}
