package unnamed;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The user's library as the application reports it: its folder, and what the folder holds, counted by file type.
 */
public final class LibraryModel
{
   public LibraryModel(final File directory)
   {
      assert Checks.check(directory != null);
      this.directory = directory;
   }

   public File getDirectory()
   {
      return directory;
   }

   /** A snapshot of the library's state, for reports and the debug agent. */
   public Map<String, Object> getLibraryState()
   {
      final Map<String, Object> state = new LinkedHashMap<>();
      state.put("directory", directory.getAbsolutePath());
      state.put("exists", directory.isDirectory());
      state.put("writable", directory.isDirectory() && directory.canWrite());
      final Map<String, Integer> filesByType = new TreeMap<>();
      count(directory, filesByType, 0);
      int total = 0;
      for(final int count : filesByType.values())
         total += count;
      state.put("file_count", total);
      state.put("files_by_type", filesByType);
      return state;
   }

   private static void count(final File folder, final Map<String, Integer> filesByType, final int depth)
   {
      final File[] entries = depth <= MAX_DEPTH ? folder.listFiles() : null;
      if(entries == null)
         return;
      for(final File entry : entries)
      {
         if(entry.isDirectory())
            count(entry, filesByType, depth + 1);
         else
         {
            final String name = entry.getName();
            final int dot = name.lastIndexOf('.');
            final String type = dot > 0 ? name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT) : "";
            filesByType.merge(type, 1, Integer::sum);
         }
      }
   }

   /** How deep into the library's folders files are counted. */
   private static final int MAX_DEPTH = 8;

   private final File directory;
}
