package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.ParsedSize;

import java.io.File;
import java.util.function.Consumer;

/** Registers a cursor image file with the native windowing code under the id the display gave the cursor. */
final class CursorRegistration implements Consumer<File>
{
   private final Win32Display display;
   private final int id;
   private final ParsedSize cursor;

   CursorRegistration(final Win32Display display, final int id, final ParsedSize cursor)
   {
      this.display = display;
      this.id = id;
      this.cursor = cursor;
   }

   @Override
   public void accept(final File image)
   {
      display.registerMouseCursorStyle(id, image.getAbsolutePath(), cursor.getHotspotX(), cursor.getHotspotY());
   }
}
