package unnamed;

import java.io.File;

import com.drarovan.ramona.core.MetadataHolder;

/** A file that a library search found. */
public abstract class FileResult extends MetadataHolder
{
   protected FileResult()
   {
   }

   /** The path of the file ("" when none is set). */
   public String getPath()
   {
      final Object path = getStoredValue(FileResultType.PATH_ID);
      return path == null ? "" : (String) path;
   }

   public void setFile(final File file)
   {
      FileResultType.INSTANCE.getPathDescriptor().setValue(this, file == null ? "" : file.getPath());
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + getPath() + "]";
   }
}
