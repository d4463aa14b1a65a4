package unnamed;

import com.drarovan.windowing_system.FileSelectionMode;

import java.io.File;

/**
 * A field that shows a chosen file or folder (by default the default directory) and lets the user choose another.
 */
public class FileChooserField extends ChildWindow implements Focusable {
   private FileSelectionMode selectionMode = FileSelectionMode.FILE_OR_DIRECTORY;
   private File defaultDirectory;
   private File file;

   public static FileChooserField create() {
      return new FileChooserField();
   }

   protected FileChooserField() {
      setFocusable(true);
   }

   public FileSelectionMode getSelectionMode() {
      return selectionMode;
   }

   public void setSelectionMode(final FileSelectionMode selectionMode) {
      this.selectionMode = selectionMode;
   }

   public File getDefaultDirectory() {
      return defaultDirectory;
   }

   public void setDefaultDirectory(final File directory) {
      this.defaultDirectory = directory;
   }

   /** The chosen file, or the default directory when nothing was chosen. */
   public File getFile() {
      return file != null ? file : defaultDirectory;
   }

   /** Chooses the file; refused when it is not of the kind the selection mode allows. */
   public void setFile(final File chosen) {
      if (chosen != null && chosen.exists()) {
         if (selectionMode == FileSelectionMode.DIRECTORY_ONLY && !chosen.isDirectory()) {
            throw new IllegalArgumentException("Not a folder: " + chosen);
         }
         if (selectionMode == FileSelectionMode.FILE_ONLY && chosen.isDirectory()) {
            throw new IllegalArgumentException("Not a file: " + chosen);
         }
      }
      this.file = chosen;
   }
}
