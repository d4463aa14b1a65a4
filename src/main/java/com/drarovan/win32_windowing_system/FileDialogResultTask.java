package com.drarovan.win32_windowing_system;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The user chose files in the native file dialog: the dialog hands them on (on the event thread). */
final class FileDialogResultTask implements Runnable
{
   private final Win32FileDialog dialog;
   private final String[] paths;

   FileDialogResultTask(final Win32FileDialog dialog, final String[] paths)
   {
      this.dialog = dialog;
      this.paths = paths.clone();
   }

   @Override
   public void run()
   {
      final List<File> files = new ArrayList<>(paths.length);
      for (final String path : paths)
         files.add(new File(path));
      dialog.finish(files);
   }
}
