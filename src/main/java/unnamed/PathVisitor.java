package unnamed;

import java.io.IOException;

/**
 * Visits the files of a folder tree (dropped or pasted folders) for what inserting them does: each method answers
 * null to go on, or the result of the insertion it found, which ends the walk ({@link FileWalker}).
 */
public interface PathVisitor
{
   /** A folder is entered (the flag tells whether it is a symbolic link). */
   VisitResult preVisitDirectory(FilePath path, boolean symbolicLink) throws IOException;

   /** A folder is left; {@code result} is what its contents answered (null when nothing). */
   VisitResult postVisitDirectory(FilePath path, VisitResult result) throws IOException;

   VisitResult visitFile(FilePath path, FileAttributes attributes) throws IOException;
}
