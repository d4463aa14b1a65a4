package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Walks a folder tree for a {@link PathVisitor}, giving it the paths relative to the start folder (the start folder
 * itself is not visited), until the visitor answers a result.
 */
public final class FileWalker
{
   /** The first result that the visitor answered, or null when it went through the whole tree. */
   public VisitResult walk(final FilePath start, final PathVisitor visitor) throws IOException
   {
      assert Checks.check(start != null && visitor != null);
      final Path root = start.toPath();
      final VisitResult[] found = { null };
      Files.walkFileTree(root, new SimpleFileVisitor<>()
      {
         @Override
         public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attributes)
            throws IOException
         {
            if (dir.equals(root))
               return FileVisitResult.CONTINUE;
            found[0] = visitor.preVisitDirectory(relative(dir), attributes.isSymbolicLink() || Files.isSymbolicLink(dir));
            return found[0] == null ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
         }

         @Override
         public FileVisitResult visitFile(final Path file, final BasicFileAttributes attributes) throws IOException
         {
            found[0] = visitor.visitFile(relative(file), FileAttributes.of(attributes));
            return found[0] == null ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
         }

         @Override
         public FileVisitResult visitFileFailed(final Path file, final IOException e)
         {
            return FileVisitResult.CONTINUE;
         }

         @Override
         public FileVisitResult postVisitDirectory(final Path dir, final IOException e) throws IOException
         {
            if (dir.equals(root))
               return FileVisitResult.CONTINUE;
            found[0] = visitor.postVisitDirectory(relative(dir), found[0]);
            return found[0] == null ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
         }

         private FilePath relative(final Path path)
         {
            return FilePath.of(root.relativize(path));
         }
      });
      return found[0];
   }
}
