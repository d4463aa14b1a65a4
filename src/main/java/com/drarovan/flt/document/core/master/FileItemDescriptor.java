package com.drarovan.flt.document.core.master;

import unnamed.ContextAccess;

/** The class descriptor of file items (the files of the library that documents refer to). */
public final class FileItemDescriptor extends ContextAccess {
   public static final FileItemDescriptor FILE_ITEM = new FileItemDescriptor("file_item", 4470);

   private FileItemDescriptor(final String name, final int id) {
      super(name, id);
   }
}
