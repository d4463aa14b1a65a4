package unnamed;

import java.io.File;

/** A preset source that is a file on disk. */
public interface PresetFileSource extends PresetSource {
   File getFile();

   @Override
   default String getSourceName() {
      return getFile().getPath();
   }
}
