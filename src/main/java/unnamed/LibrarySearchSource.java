package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.drarovan.flt.library.metadata.master.MetadataObject;

/**
 * A folder of the library as a search source: it finds the files in the folder that the library's metadata source
 * knows, each with its metadata, and follows the files added and removed there.
 */
public final class LibrarySearchSource implements SearchSource
{
   private final File folder;
   private final LibraryMetadataSource metadata;

   public LibrarySearchSource(final File folder, final LibraryMetadataSource metadata)
   {
      assert Checks.check(folder != null && metadata != null);
      this.folder = folder;
      this.metadata = metadata;
   }

   @Override
   public String getName()
   {
      return folder.getName();
   }

   /** Not shown in the browser until the palette lays its entry out. */
   @Override
   public Region getRegion()
   {
      return Region.EMPTY;
   }

   /** The files in the folder, in order of path, each as "path: metadata". */
   @Override
   public List<String> getItems()
   {
      final List<String> items = new ArrayList<>();
      for (final Map.Entry<File, Object> entry : metadata.getEntries().entrySet())
      {
         final String path = folder.getAbsoluteFile().toPath().relativize(entry.getKey().toPath()).toString();
         if (!path.startsWith(".."))
            items.add(path + ": " + describe(entry.getValue()));
      }
      items.sort(null);
      return items;
   }

   private static String describe(final Object value)
   {
      if (value instanceof final MetadataObject audio)
         return String.format(Locale.ROOT, "%s, %d ch, %.0f Hz, %.3f s", audio.getFileType().getName(),
            audio.getChannelCount(), audio.getSampleRate(), audio.getDuration());
      return value == null ? "no metadata" : value.getClass().getSimpleName();
   }

   @Override
   public void addListener(final Runnable listener)
   {
      metadata.addListener(listener);
   }

   @Override
   public void removeListener(final Runnable listener)
   {
      metadata.removeListener(listener);
   }
}
