package unnamed;

import java.io.File;

/** A file found below a root folder: the root and the path relative to it ('/' as separator). */
public final class FileEntry
{
   private final File root;
   private final String path;

   public FileEntry(final File root, final String path)
   {
      assert Checks.check(root != null && path != null);
      this.root = root;
      this.path = path.replace(File.separatorChar, '/');
   }

   public File getRoot()
   {
      return root;
   }

   public String getPath()
   {
      return path;
   }

   @Override
   public String toString()
   {
      return path;
   }
}
