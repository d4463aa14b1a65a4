package com.drarovan.flt.document.core.master;

import java.io.File;

/** {@link com.drarovan.base.io.FileLocation} (a file, or an entry under a file) as the document model names it. */
public class FileLocation extends com.drarovan.base.io.FileLocation implements com.drarovan.flt.document.core.iface.Location
{
   public FileLocation(final File file)
   {
      super(file);
   }

   public FileLocation(final File file, final String entryName)
   {
      super(file, entryName);
   }

   public static FileLocation create(final String path)
   {
      return new FileLocation(new File(path));
   }
}
