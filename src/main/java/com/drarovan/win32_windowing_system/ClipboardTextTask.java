package com.drarovan.win32_windowing_system;

import unnamed.DragData;
import unnamed.TextData;

/** Another program put text on the system clipboard: the display's clipboard holds it now (on the event thread). */
final class ClipboardTextTask implements Runnable
{
   private final Win32Display display;
   private final String text;

   ClipboardTextTask(final Win32Display display, final String text)
   {
      this.display = display;
      this.text = text;
   }

   @Override
   public void run()
   {
      final DragData data = new DragData(display);
      data.add(text);
      data.add(new TextData("text/plain", text));
      display.clipboardChanged(data);
   }
}
