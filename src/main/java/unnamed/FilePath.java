package unnamed;

import java.io.File;
import java.nio.file.Path;

/** A path in the file system (absolute, or relative to a folder that a walk started from). */
public final class FilePath
{
   /** The empty relative path (the start folder of a walk). */
   public static final FilePath EMPTY = new FilePath(Path.of(""));

   private final Path path;

   private FilePath(final Path path)
   {
      this.path = path.normalize();
   }

   public static FilePath of(final Path path)
   {
      assert Checks.check(path != null);
      return new FilePath(path);
   }

   public static FilePath of(final File file)
   {
      return of(file.toPath());
   }

   public static FilePath of(final String path)
   {
      return of(Path.of(path));
   }

   /** This path followed by the other (the other itself when it is absolute). */
   public FilePath resolve(final FilePath other)
   {
      return new FilePath(path.resolve(other.path));
   }

   public FilePath resolve(final String name)
   {
      return new FilePath(path.resolve(name));
   }

   public Path toPath()
   {
      return path;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof FilePath other && path.equals(other.path);
   }

   @Override
   public int hashCode()
   {
      return path.hashCode();
   }

   @Override
   public String toString()
   {
      return path.toString();
   }
}
