package com.drarovan.flt.document.file;

import java.io.File;

/** A file opened as a document: the file, and the document read from it (the target that imports go into). */
public class DocumentFile
{
   public DocumentFile(final File file, final Object target)
   {
      this.file = file;
      this.target = target;
   }

   /** The document; null while it is not read. */
   public Object getTarget()
   {
      return target;
   }

   private final File file;
   private final Object target;
}
