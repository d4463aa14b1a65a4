package com.drarovan.flt.app;

import java.io.File;

/** Something the application holds open from a file: an open project, say. */
public interface OpenedFile
{
   /** The file it was opened from, or null when it has none yet. */
   File getOpenedFile();

   void close();
}
