package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.drarovan.flt.library.metadata.master.PresetFileType;
import com.drarovan.flt.library.metadata.master.PresetLocation;

/**
 * The user's library as the application reports it: its folder, what the folder holds, counted by file type, and the
 * kinds of preset file it lists and where it finds them, as a preset discovery provider declares them.
 */
public final class LibraryModel
{
   static
   {
      // the classes of the library's preset kinds, with their members
      com.drarovan.flt.library.metadata.master.PresetFileTypeInfo.INSTANCE.finishSetup();
      com.drarovan.flt.library.metadata.master.PresetLocationInfo.INSTANCE.finishSetup();
   }

   public LibraryModel(final File directory)
   {
      assert Checks.check(directory != null);
      this.directory = directory;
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

   public List<PresetFileType> getPresetFileTypes()
   {
      return List.copyOf(presetFileTypes);
   }

   public List<PresetLocation> getPresetLocations()
   {
      return List.copyOf(presetLocations);
   }

   /**
    * Registers the library's preset kinds: each root folder as a location of preset files (with the bytes of its
    * files), and each kind of file that a root lists as a preset file type, an extension each.
    */
   public void registerPresetKinds(final List<LibraryRoot> roots)
   {
      for(final LibraryRoot root : roots)
      {
         final File folder = root.getFolder();
         presetLocations.add(register(PresetLocation.create(folder.getName(), PresetLocationKind.FILE,
            folder.getPath(), bytesIn(folder, 0))));
         for(final FileMetadata kind : root.getConfig().getFileMetadata())
            for(final String extension : kind.getSupportedFileExtensions())
               presetFileTypes.add(register(PresetFileType.create(kind.getName(), kind.getDescription(), extension)));
      }
   }

   /** The object as a root of the library's model objects (so that it can be read as any model object). */
   private <T extends com.drarovan.ramona.core.MetadataHolder> T register(final T object)
   {
      object.attachAsRoot(presetEngine);
      return object;
   }

   private static long bytesIn(final File folder, final int depth)
   {
      final File[] entries = depth <= MAX_DEPTH ? folder.listFiles() : null;
      long bytes = 0;
      for(final File entry : entries == null ? new File[0] : entries)
         bytes += entry.isDirectory() ? bytesIn(entry, depth + 1) : entry.length();
      return bytes;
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
   private final List<PresetFileType> presetFileTypes = new ArrayList<>();
   private final List<PresetLocation> presetLocations = new ArrayList<>();
   private final com.drarovan.ramona.core.Engine presetEngine = new com.drarovan.ramona.core.Engine(null);
}
