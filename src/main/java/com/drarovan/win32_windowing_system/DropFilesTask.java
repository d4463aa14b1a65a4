package com.drarovan.win32_windowing_system;

import java.io.File;

import unnamed.DragData;

/** Another program put files on the system clipboard: the display's clipboard holds them now (on the event thread). */
final class DropFilesTask implements Runnable
{
   private final Win32Display display;
   private final String[] paths;

   DropFilesTask(final Win32Display display, final String[] paths)
   {
      this.display = display;
      this.paths = paths.clone();
   }

   @Override
   public void run()
   {
      final DragData data = new DragData(display);
      for (final String path : paths)
         if (path != null && !path.isEmpty())
            data.add(new File(path));
      display.clipboardChanged(data);
   }
}
