package unnamed;

import com.drarovan.windowing_system.DialogFactory;
import com.drarovan.windowing_system.FileSelectionMode;

import java.io.File;

/**
 * A field that shows a chosen file or folder (by default the default directory) and lets the user choose another:
 * a click opens the file dialog of its display.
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

   public void setSelectionMode(final FileSelectionMode selectionMode) {
      this.selectionMode = selectionMode;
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

   /** Opens the file dialog of the field's display, for the selection mode; the file chosen there becomes the field's. */
   private void choose() {
      final DialogFactory dialog = getTopLevel().getContentRoot().getScreen().getSurface();
      dialog.setSelectionMode(selectionMode);
      dialog.show(files -> {
         if (!files.isEmpty()) {
            setFile(files.getFirst());
            invalidate();
         }
      });
   }

   /** A press of the primary button chooses a file when the button comes up over the field. */
   @Override
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount) {
      return category == MenuCategory.SELECTION ? DragOperation.click(this::choose) : null;
   }

   /** Shows the path of the file. */
   @Override
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics) {
      super.paint(graphics);
      final File shown = getFile();
      if (shown != null) {
         graphics.drawText(4, (getHeight() + graphics.fontExtents().getAscent()) / 2.0, shown.getPath(),
            PaintColor.FOREGROUND);
      }
   }
}
