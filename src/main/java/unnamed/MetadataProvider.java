package unnamed;

import java.io.File;
import java.util.List;

import com.drarovan.base.file_notification.ChangeSet;

/**
 * Provides the metadata of the files in the library's folders: the roots it covers, and it scans them again, fully
 * or for the files that changed, on its task queue.
 */
public interface MetadataProvider
{
   List<LibraryRoot> getRoots();

   /** Whether changes of the file concern this provider (it lies in one of the roots). */
   boolean isWatched(File file);

   /** The queue on which the provider scans; null while it is not running. */
   TaskQueue getTaskQueue();

   /** Scans all roots again (when {@code full}, re-reading every file's metadata). */
   void rescan(boolean full, boolean wait);

   /** Reads the metadata of the created and modified files again and drops that of deleted ones. */
   void applyChanges(ChangeSet changes);
}
