package unnamed;

import com.drarovan.base.io.FileNames;

import java.io.File;
import java.util.Objects;

/**
 * A file that a file chooser or a preset search selected: the file and the name it is shown under (its name without
 * the extension, unless one is given).
 */
public class FileSelection
{
   private final File file;
   private final String name;

   public FileSelection(final File file)
   {
      this(file, FileNames.getDisplayName(file));
   }

   public FileSelection(final File file, final String name)
   {
      assert AssertUtil.check(file != null);
      assert AssertUtil.check(name != null);
      this.file = file;
      this.name = name;
   }

   public File getFile()
   {
      return file;
   }

   public String getName()
   {
      return name;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof final FileSelection selection && selection.file.equals(file)
             && selection.name.equals(name);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(file, name);
   }

   @Override
   public String toString()
   {
      return name;
   }
}
