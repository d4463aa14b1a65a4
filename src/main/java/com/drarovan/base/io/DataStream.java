package com.drarovan.base.io;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A source of data: a file, or an entry inside a container file (a zip archive such as a multisample or a package).
 */
public final class DataStream {

   public DataStream(final File file) {
      this(file, null);
   }

   /** The file at the path. */
   public DataStream(final String path) {
      this(new File(path));
   }

   /** The entry of the file at the path (the file itself when the entry name is empty). */
   public DataStream(final String path, final String entryName) {
      this(new File(path), entryName);
   }

   public DataStream(final File file, final String entryName) {
      this.file = Objects.requireNonNull(file);
      this.entryName = entryName == null || entryName.isEmpty() ? null : entryName;
   }

   /** The data that the text names as {@link #toString()} does: the file, else the entry after the last "!". */
   public static DataStream parse(final String text) {
      final int entry = text.lastIndexOf('!');
      return entry < 0 || new File(text).exists() ? new DataStream(text)
         : new DataStream(text.substring(0, entry), text.substring(entry + 1));
   }

   /** The same data, opened for the source (a clip that reads it, say). */
   public DataStream withSource(final Object source) {
      final DataStream result = new DataStream(file, entryName);
      result.source = source;
      return result;
   }

   /** What the data was opened for; when nothing, the file that holds the data (a {@link unnamed.FileBackedSource}). */
   public Object getSource() {
      return source != null ? source : (unnamed.FileBackedSource) () -> file;
   }

   private Object source;

   /** Whether the data can no longer be read: its file is gone. */
   public boolean isClosed() {
      return !exists();
   }

   /** The file that holds the data (the container file for an entry). */
   public File getFile() {
      return file;
   }

   public File toFile() {
      return file;
   }

   /** Where the data is: its file, and the entry inside it for an entry. */
   public FileLocation getLocation() {
      return new FileLocation(file, entryName);
   }

   /** The name of the entry inside the container file, or {@code null} for a plain file. */
   public String getEntryName() {
      return entryName;
   }

   public String getInnerPath() {
      return entryName == null ? "" : entryName;
   }

   public boolean isEntry() {
      return entryName != null;
   }

   /**
    * The header of the clip file that the data is (see {@link unnamed.ClipFileHeader}); an
    * {@link java.io.UncheckedIOException} when it can't be read or is no clip file's.
    */
   public com.drarovan.flt.document.core.iface.clipboard.clip.FileMetadata readHeader() {
      try (InputStream in = getStream()) {
         return unnamed.ClipFileHeader.read(in);
      } catch (final IOException e) {
         throw new java.io.UncheckedIOException("Cannot read the clip header of " + this, e);
      }
   }

   /**
    * What the data holds: the registered kind of file that the extension of its name (the entry's, for an entry)
    * names, or {@code null} when no kind has it.
    */
   public unnamed.FileMetadata getContents() {
      return unnamed.FileMetadata.forFile(new File(entryName != null ? entryName : file.getName()));
   }

   /** A name to show for the data: the entry name (without folders) or the file name. */
   public String getLabel() {
      final String name = entryName == null ? file.getName() : entryName.substring(entryName.lastIndexOf('/') + 1);
      final int dot = name.lastIndexOf('.');
      return dot > 0 ? name.substring(0, dot) : name;
   }

   /** The lower case file name extension of the data (of the entry, for an entry). */
   public String getFileType() {
      final String name = entryName == null ? file.getName() : entryName;
      final int dot = name.lastIndexOf('.');
      return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
   }

   /** The length of the data in bytes. */
   public long getLength() throws IOException {
      if (entryName == null) {
         if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
         }
         return file.length();
      }
      try (ZipFile zip = new ZipFile(file)) {
         final ZipEntry entry = findEntry(zip);
         return entry.getSize() >= 0 ? entry.getSize() : zip.getInputStream(entry).readAllBytes().length;
      }
   }

   /** Opens the data for reading; the caller closes the stream. */
   public InputStream getStream() throws IOException {
      if (entryName == null) {
         return new FileInputStream(file);
      }
      return new ByteArrayInputStream(readAll());
   }

   /** All the data, read at once (see {@link #readAll}). */
   public byte[] getData() throws IOException {
      return readAll();
   }

   public byte[] readAll() throws IOException {
      if (entryName == null) {
         return Files.readAllBytes(file.toPath());
      }
      try (ZipFile zip = new ZipFile(file)) {
         try (InputStream in = zip.getInputStream(findEntry(zip))) {
            return in.readAllBytes();
         }
      }
   }

   public boolean exists() {
      if (entryName == null) {
         return file.isFile();
      }
      try (ZipFile zip = new ZipFile(file)) {
         return zip.getEntry(entryName) != null;
      } catch (final IOException e) {
         return false;
      }
   }

   private ZipEntry findEntry(final ZipFile zip) throws FileNotFoundException {
      final ZipEntry entry = zip.getEntry(entryName);
      if (entry == null) {
         throw new FileNotFoundException(file.getPath() + "!" + entryName);
      }
      return entry;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof DataStream that && file.equals(that.file) && Objects.equals(entryName, that.entryName);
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
