package unnamed;

import java.io.File;

/** Decides which of a set of kept files are stale and may be deleted. */
public interface FileFilter
{
   boolean isStale(File file);
}
