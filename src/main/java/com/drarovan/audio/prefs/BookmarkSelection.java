package com.drarovan.audio.prefs;

import com.drarovan.base.io.DataStream;

import java.util.List;

/** Files and folders chosen (in the file browser, or dragged in) to be bookmarked, in the order they were chosen. */
public final class BookmarkSelection
{
   public BookmarkSelection(final List<DataStream> files)
   {
      assert Checks.check(files != null);
      this.files = List.copyOf(files);
   }

   /** The chosen files and folders. */
   public List<DataStream> getFiles()
   {
      return files;
   }

   private final List<DataStream> files;
}
