package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.Display;

import java.io.File;

import unnamed.DataTransfer;
import unnamed.TextData;

/**
 * The data of a drag that comes from another program (text or files dropped from outside): no source of this program
 * owns it.
 */
final class FileDropEvent extends DataTransfer
{
   private final boolean external;

   FileDropEvent(final Display display, final boolean external)
   {
      super(display);
      this.external = external;
      setOwner(!external);
   }

   /** The text of the drag, under its MIME type (also readable as a String item). */
   void setData(final String text, final String mimeType)
   {
      add(text);
      add(new TextData(mimeType, text));
   }

   /** A file of the drag (empty paths, as between the NUL separators of the native list, are skipped). */
   void addPath(final String path)
   {
      if (path != null && !path.isEmpty())
         add(new File(path));
   }
}
