package com.drarovan.base.io;

import java.io.File;
import java.util.Objects;

/**
 * Where data is: a file, or a named entry under a file. The entry of a folder is the file of that name in the folder;
 * the entry of any other file is an entry of that container file (a zip archive such as a multisample).
 */
public class FileLocation {

   public FileLocation(final File file) {
      this(file, null);
   }

   public FileLocation(final File file, final String entryName) {
      Objects.requireNonNull(file);
      if (entryName == null || entryName.isEmpty()) {
         this.file = file;
         this.entryName = null;
      } else if (file.isDirectory()) {
         this.file = new File(file, entryName);
         this.entryName = null;
      } else {
         this.file = file;
         this.entryName = entryName;
      }
   }

   public static FileLocation create(final String path) {
      return new FileLocation(new File(path));
   }

   /** The file that holds the data (the container file for an entry). */
   public File getFile() {
      return file;
   }

   /** The name of the entry inside the container file, or {@code null} for a plain file. */
   public String getEntryName() {
      return entryName;
   }

   public boolean isEntry() {
      return entryName != null;
   }

   /**
    * The file whose parts lie at locations under it: the container file (a loop or multisample archive holds its
    * audio as entries), or the folder itself.
    */
   public File getParent() {
      return file;
   }

   /** The file or archive entry as a file reference. */
   public unnamed.CursorData getPath() {
      return unnamed.CursorData.of(toDataStream());
   }

   /** The data at this location, to read. */
   public DataStream toDataStream() {
      return new DataStream(file, entryName);
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof FileLocation that && file.equals(that.file) && Objects.equals(entryName, that.entryName);
   }

   @Override
   public int hashCode() {
      return file.hashCode() * 31 + Objects.hashCode(entryName);
   }

   @Override
   public String toString() {
      return entryName == null ? file.getPath() : file.getPath() + "!" + entryName;
   }

   private final File file;
   private final String entryName;
}
