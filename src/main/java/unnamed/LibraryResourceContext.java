package unnamed;

import java.io.File;
import java.util.Objects;

/** The context of a resource read from a file of the library. */
public class LibraryResourceContext implements ResourceContext {
   private final File file;

   public LibraryResourceContext(final File file) {
      this.file = Objects.requireNonNull(file);
   }

   @Override
   public File getFile() {
      return file;
   }

   @Override
   public String toString() {
      return file.getPath();
   }
}
