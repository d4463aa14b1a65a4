package unnamed;

import java.io.File;
import java.util.List;

/** A folder of the library, with the kinds of file that the library finds in it. */
public final class LibraryRoot
{
   private final File folder;
   private final Config config;

   public LibraryRoot(final File folder, final List<FileMetadata> fileMetadata)
   {
      assert Checks.check(folder != null);
      this.folder = folder;
      this.config = new Config(fileMetadata);
   }

   public File getFolder()
   {
      return folder;
   }

   public Config getConfig()
   {
      return config;
   }

   /** Whether the file lies in this root's folder (or is the folder). */
   public boolean contains(final File file)
   {
      return file.toPath().toAbsolutePath().normalize().startsWith(folder.toPath().toAbsolutePath().normalize());
   }

   @Override
   public String toString()
   {
      return folder.getPath();
   }

   /** What the library looks for in a root. */
   public static final class Config
   {
      private final List<FileMetadata> fileMetadata;

      Config(final List<FileMetadata> fileMetadata)
      {
         this.fileMetadata = List.copyOf(fileMetadata);
      }

      /** The kinds of file of the root. */
      public List<FileMetadata> getFileMetadata()
      {
         return fileMetadata;
      }
   }
}
