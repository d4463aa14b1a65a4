package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * A choice of one file in a folder (the templates, a sampler's or a wavetable's content): lists the files that the
 * filter accepts and keeps the one chosen. A sampler or wavetable resource keeps its chooser as its content.
 */
public class FileChooser
{
   private final File folder;
   private final Predicate<File> filter;
   private FileSelection selection;

   public FileChooser(final File folder, final Predicate<File> filter)
   {
      assert AssertUtil.check(folder != null && filter != null);
      this.folder = folder;
      this.filter = filter;
   }

   /** A chooser for the files in the folder whose names end with one of the extensions (without the dot). */
   public static FileChooser forExtensions(final File folder, final String... extensions)
   {
      final List<String> suffixes = new ArrayList<>();
      for (final String extension : extensions)
         suffixes.add("." + extension.toLowerCase(Locale.ROOT));
      return new FileChooser(folder, file -> {
         final String name = file.getName().toLowerCase(Locale.ROOT);
         for (final String suffix : suffixes)
            if (name.endsWith(suffix))
               return true;
         return false;
      });
   }

   public File getFolder()
   {
      return folder;
   }

   /** The files of the folder that may be chosen, by name (none when the folder does not exist). */
   public List<File> getFiles()
   {
      final File[] files = folder.listFiles(file -> file.isFile() && filter.test(file));
      if (files == null)
         return Collections.emptyList();
      Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
      return Arrays.asList(files);
   }

   public boolean accepts(final File file)
   {
      return file != null && filter.test(file);
   }

   /** Chooses the file (null: nothing); a file that the filter does not accept is refused. */
   public void select(final File file)
   {
      if (file == null)
      {
         selection = null;
         return;
      }
      assert AssertUtil.check(accepts(file));
      if (accepts(file))
         selection = new FileSelection(file);
   }

   /** The chosen file, or null while nothing is chosen. */
   public FileSelection getSelection()
   {
      return selection;
   }

   public boolean hasSelection()
   {
      return selection != null;
   }
}
