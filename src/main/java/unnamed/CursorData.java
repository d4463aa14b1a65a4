package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Objects;

/**
 * A reference to a file: a file of the file system, or an entry of an archive (a zip container) read as a file.
 * Immutable; two references are equal when they name the same file or entry.
 */
public final class CursorData
{
   /**
    * Exactly one of file and archive is set, and entry is set just when archive is; every method
    * branches on that.
    */
   private final File file;
   private final Archive archive;
   private final String entry;

   private CursorData(final File file)
   {
      assert Checks.check(file != null);
      this.file = file;
      this.archive = null;
      this.entry = null;
   }

   /** The entry with the name in the archive. */
   public CursorData(final Archive archive, final String entry)
   {
      assert Checks.check(archive != null && entry != null);
      this.file = null;
      this.archive = archive;
      this.entry = entry;
   }

   public static CursorData fromFile(final File file)
   {
      return new CursorData(file);
   }

   public static CursorData forFile(final File file)
   {
      return new CursorData(file);
   }

   public static CursorData forDirectory(final File directory)
   {
      return new CursorData(directory);
   }

   /** The resources below this directory as a library read by path. */
   public AudioInfo asResourceLibrary()
   {
      assert Checks.check(file != null);
      return AudioInfo.forDirectory(file);
   }

   public static CursorData of(final File file)
   {
      return new CursorData(file);
   }

   public static CursorData of(final String path)
   {
      return new CursorData(new File(path));
   }

   /** The file or archive entry that the data stream reads. */
   public static CursorData of(final com.drarovan.base.io.DataStream stream)
   {
      // Each call wraps the stream's file in a new Archive; references still compare equal, since
      // equality goes by the archive's absolute file.
      return stream.isEntry() ? new CursorData(new Archive(stream.getFile()), stream.getEntryName())
         : new CursorData(stream.getFile());
   }

   public static CursorData fromPath(final Path path)
   {
      return new CursorData(path.toFile());
   }

   public static CursorData fromPath(final String path)
   {
      return new CursorData(new File(path));
   }

   /** The user's home directory. */
   public static CursorData home()
   {
      return new CursorData(new File(System.getProperty("user.home")));
   }

   /** The directory that test results and caches go under: the setting drarovan.baseDirectory, else the home. */
   public static CursorData getBaseDirectory()
   {
      final String base = System.getProperty("drarovan.baseDirectory");
      return base != null ? new CursorData(new File(base)) : home();
   }

   public boolean isArchiveEntry()
   {
      return archive != null;
   }

   /** The file (for an archive entry: the archive's file). */
   public File getFile()
   {
      // For an entry this is the archive's file, so lastModified, toPath and getParentFile answer
      // for the whole archive.
      return file != null ? file : archive.getFile();
   }

   public File toFile()
   {
      return getFile();
   }

   public File asFile()
   {
      return getFile();
   }

   public Path toPath()
   {
      return getFile().toPath();
   }

   public String getPath()
   {
      // Entries use "!/" as the separator, e.g. archive a.zip and entry x/y.png give
      // "a.zip!/x/y.png".
      return file != null ? file.getPath() : archive.getPath() + "!/" + entry;
   }

   public String getAbsolutePath()
   {
      return file != null ? file.getAbsolutePath() : archive.getFile().getAbsolutePath() + "!/" + entry;
   }

   /** The last part of the path, with its extension. */
   public String getName()
   {
      if (file != null)
         return file.getName();
      // Backslashes count as separators too, e.g. "dir\img.png" gives "img.png".
      final String n = entry.replace('\\', '/');
      return n.substring(n.lastIndexOf('/') + 1);
   }

   public String getFileName()
   {
      return getName();
   }

   /** The name without its extension. */
   public String getBaseName()
   {
      final String name = getName();
      final int dot = name.lastIndexOf('.');
      // A dot at index 0 is not an extension, so ".hidden" keeps its whole name; "a.tar.gz" gives
      // "a.tar".
      return dot > 0 ? name.substring(0, dot) : name;
   }

   /** The extension, in lower case, without the dot ("" for none). */
   public String getExtension()
   {
      final String name = getName();
      final int dot = name.lastIndexOf('.');
      return dot > 0 ? name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT) : "";
   }

   /** The image types a cursor or icon is read from. */
   private static final java.util.Set<String> IMAGE_TYPES = java.util.Set.of("png", "cur", "ani", "ico", "bmp");

   /** Whether the reference names an image (a cursor or icon file) that exists. */
   public boolean hasImage()
   {
      // The extension test comes first, so exists, which may read the archive, runs only for image
      // names.
      return IMAGE_TYPES.contains(getExtension()) && exists();
   }

   /**
    * Gives the loader a file of the file system with the contents (an archive entry is copied into a temporary file
    * first, deleted when the program ends).
    */
   public void load(final java.util.function.Consumer<File> loader) throws IOException
   {
      if (!isArchiveEntry())
      {
         loader.accept(getFile());
         return;
      }
      // The copy keeps the entry's extension, so a loader that goes by the suffix still sees the
      // type.
      final File copy = File.createTempFile("entry-", "." + getExtension());
      copy.deleteOnExit();
      try (InputStream in = openStream())
      {
         Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      // The stream is closed before the loader gets the copy.
      loader.accept(copy);
   }

   public CursorData getParent()
   {
      if (file != null)
      {
         final File parent = file.getAbsoluteFile().getParentFile();
         // A file-system root has no parent, so this gives null.
         return parent == null ? null : new CursorData(parent);
      }
      final String n = entry.replace('\\', '/');
      final int slash = n.lastIndexOf('/');
      // Top-level entry "y" gives the archive root (entry ""); the root itself gives the archive's
      // file.
      if (slash < 0)
         return n.isEmpty() ? new CursorData(archive.getFile()) : new CursorData(archive, "");
      return new CursorData(archive, n.substring(0, slash));
   }

   public File getParentFile()
   {
      return getFile().getAbsoluteFile().getParentFile();
   }

   /** The file or entry with the name in this directory. */
   public CursorData resolve(final String name)
   {
      if (file != null)
         return new CursorData(new File(file, name));
      // The root entry "" is joined without a leading slash.
      return new CursorData(archive, entry.isEmpty() ? name : entry + "/" + name);
   }

   public CursorData child(final String name)
   {
      return resolve(name);
   }

   /** The file or entry with the name beside this one. */
   public CursorData sibling(final String name)
   {
      final CursorData parent = getParent();
      // With no parent, the name resolves against the working directory.
      return parent == null ? new CursorData(new File(name)) : parent.resolve(name);
   }

   public boolean exists()
   {
      if (file != null)
         return file.exists();
      try
      {
         // A read error counts as a missing entry.
         return archive.hasEntry(entry);
      }
      catch (final IOException e)
      {
         return false;
      }
   }

   public boolean isFile()
   {
      return file != null ? file.isFile() : exists();
   }

   public boolean isDirectory()
   {
      // Archive entries are never directories.
      return file != null && file.isDirectory();
   }

   public long length()
   {
      if (file != null)
         return file.length();
      try
      {
         // An unknown (negative) size or a read error gives 0.
         return Math.max(0, archive.getEntrySize(entry));
      }
      catch (final IOException e)
      {
         return 0;
      }
   }

   public long lastModified()
   {
      return getFile().lastModified();
   }

   public InputStream openStream() throws IOException
   {
      return file != null ? new FileInputStream(file) : archive.openEntry(entry);
   }

   /** Opens the file at the offset; buffered when asked. */
   public InputStream openStream(final long offset, final boolean buffered) throws IOException
   {
      final InputStream in = openStream();
      long skipped = 0;
      // skip may stop short, so it is repeated; at end of stream the loop ends, and an offset past
      // the end gives a stream at its end rather than an error.
      while (skipped < offset)
      {
         final long n = in.skip(offset - skipped);
         if (n <= 0)
            break;
         skipped += n;
      }
      return buffered ? new java.io.BufferedInputStream(in) : in;
   }

   /** Opens the file for writing (made anew); the directories above it are made when missing. */
   public java.io.OutputStream openOutputStream() throws IOException
   {
      assert Checks.check(file != null);
      final File parent = file.getAbsoluteFile().getParentFile();
      if (parent != null)
         Files.createDirectories(parent.toPath());
      // An existing file is truncated.
      return new java.io.FileOutputStream(file);
   }

   public boolean isPresent()
   {
      return exists();
   }

   /** The path of the file, as the location that readers read from. */
   public String getLocation()
   {
      return getAbsolutePath();
   }

   /** The files in this directory (empty when it is none). */
   public java.util.List<CursorData> listFiles()
   {
      final java.util.List<CursorData> result = new java.util.ArrayList<>();
      if (file != null)
      {
         final File[] files = file.listFiles();
         if (files != null)
         {
            // Sorted so the order does not depend on the file system; archive entries are not
            // listed, so an entry gives an empty list.
            java.util.Arrays.sort(files);
            for (final File f : files)
               result.add(new CursorData(f));
         }
      }
      return result;
   }

   /** Deletes the file, or the directory with all it holds. */
   public void deleteRecursively() throws IOException
   {
      assert Checks.check(file != null);
      if (!file.exists())
         return;
      try (java.util.stream.Stream<Path> walk = Files.walk(file.toPath()))
      {
         // Reverse order puts each path after its children, so directories are empty when deleted.
         for (final Path p : (Iterable<Path>) walk.sorted(java.util.Comparator.reverseOrder())::iterator)
            Files.delete(p);
      }
   }

   public boolean delete() throws IOException
   {
      assert Checks.check(file != null);
      // A false from delete is an error only if the file still exists; otherwise this returns
      // true.
      if (!file.delete() && file.exists())
         throw new IOException("Could not delete " + file);
      return true;
   }

   /** Moves the file to the target (replacing it). */
   public void move(final File target) throws IOException
   {
      assert Checks.check(file != null);
      Files.move(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
   }

   public void moveTo(final CursorData target) throws IOException
   {
      move(target.getFile());
   }

   /** Copies the file (or entry) to the target file (replacing it), making the directories above it when missing. */
   public void copyTo(final CursorData target) throws IOException
   {
      Files.createDirectories(target.getParentFile().toPath());
      try (InputStream in = openStream())
      {
         Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
   }

   @Override
   public boolean equals(final Object o)
   {
      if (!(o instanceof CursorData other))
         return false;
      if (file != null)
         return other.file != null && file.getAbsoluteFile().equals(other.file.getAbsoluteFile());
      return other.archive != null && archive.getFile().getAbsoluteFile().equals(other.archive.getFile().getAbsoluteFile())
         && entry.equals(other.entry);
   }

   @Override
   public int hashCode()
   {
      // Hashes the same parts equals compares.
      return file != null ? file.getAbsoluteFile().hashCode() : Objects.hash(archive.getFile().getAbsoluteFile(), entry);
   }

   @Override
   public String toString()
   {
      return getPath();
   }
}
