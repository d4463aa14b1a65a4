package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** The file browser: a current folder and the files shown in it, kept up to date when files move. */
public class FileBrowser
{
   public FileBrowser(final File folder)
   {
      setFolder(folder);
   }

   public synchronized void setFolder(final File folder)
   {
      this.folder = folder;
      refresh();
   }

   /** Reads the folder's files again. */
   public synchronized void refresh()
   {
      entries.clear();
      final File[] files = folder == null ? null : folder.listFiles();
      if(files != null)
      {
         Arrays.sort(files, Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
         entries.addAll(Arrays.asList(files));
      }
   }

   /** A file was moved: the entry shows it under its new name, or goes when it left the folder. */
   public synchronized void onFileMoved(final File from, final File to)
   {
      final int index = entries.indexOf(from);
      if(index < 0)
         return;
      if(to.getParentFile() != null && to.getParentFile().equals(folder))
         entries.set(index, to);
      else
         entries.remove(index);
   }

   private File folder;
   private final List<File> entries = new ArrayList<>();
}
