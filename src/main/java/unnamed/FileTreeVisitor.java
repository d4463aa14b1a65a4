/*
 * Adapts a java.nio FileVisitor walk to a TreeVisitor that sees paths relative to the start
 * directory as TreePath values. preVisitDirectory and exitEntry keep depth and currentPath in
 * step. Entering a directory appends its name and raises depth. Leaving lowers depth and moves
 * back to the parent. The start directory is never reported to the visitor, either on entry or on
 * exit. Files are reported with one shared FileAttributeRecord, filled only for the requested
 * attribute keys, and each visitor answer is mapped onto a FileVisitResult.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Set;

final class FileTreeVisitor implements FileVisitor<Path> {

  private final TreeVisitor visitor;
  /**
   * Path of the directory being walked, relative to the start; it stays at the root while only the
   * start directory is entered.
   */
  private TreePath currentPath;
  /**
   * Number of directories currently entered, including the start directory; it returns to 0 when
   * the start directory is left.
   */
  private int depth;
  /**
   * One record is reused for every file, and only attributes in requestedAttributes are written,
   * so its other fields keep whatever an earlier file set.
   */
  private final FileAttributeRecord attributeRecord = new FileAttributeRecord();
  private final Set<AttributeKey> requestedAttributes;

  FileTreeVisitor(final TreeVisitor visitor, Set<AttributeKey> requestedAttributes) {
    this.visitor = visitor;
    this.currentPath = TreePath.INSTANCE;
    this.requestedAttributes = requestedAttributes;
  }

  @Override
  public FileVisitResult preVisitDirectory(Path dir, final BasicFileAttributes attributes)
      throws IOException {
    assert Invariants.check(depth >= 0);
    assert Invariants.check(depth == 0 ? currentPath.isRoot() : true);
    // The start directory adds no name, so its children sit directly under the root. Example:
    // walking from /a, entering /a/b gives currentPath b and depth 2.
    if (depth > 0) {
      String name = dir.getFileName().toString();
      currentPath = currentPath.child(name);
    }
    depth++;

    // The start directory itself is not reported to the visitor.
    if (depth == 1) {
      return FileVisitResult.CONTINUE;
    }
    // Files.isSymbolicLink does not follow links, so a link is flagged even when the attributes
    // describe its target.
    VisitAction a = visitor.enter(currentPath, attributes.isSymbolicLink() || Files.isSymbolicLink(dir));
    if (a == VisitAction.CONTINUE) {
      return FileVisitResult.CONTINUE;
    }
    if (a == VisitAction.SKIP_SUBTREE) {
      // Files.walkFileTree does not call postVisitDirectory for a subtree skipped here, so
      // exitEntry runs now to pop depth and currentPath and to give the visitor its exit call.
      exitEntry(dir, VisitAction.SKIP_SUBTREE);
      return FileVisitResult.SKIP_SUBTREE;
    } else {
      assert Invariants.check(a == VisitAction.TERMINATE);
      return FileVisitResult.TERMINATE;
    }
  }

  @Override
  public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs)
      throws IOException {
    final String name = file.getFileName().toString();
    // Times before the epoch are clamped to 0; for example, -5000 ms becomes 0.
    final long modTime = Math.max(0, attrs.lastModifiedTime().toMillis());
    if (requestedAttributes.contains(AttributeKey.LAST_MODIFIED_TIME)) {
      attributeRecord.setLastModified(modTime);
    }
    if (requestedAttributes.contains(AttributeKey.LENGTH)) {
      attributeRecord.setLength(attrs.size());
    }
    if (requestedAttributes.contains(AttributeKey.IS_FILE)) {
      attributeRecord.setFile(attrs.isRegularFile());
    }
    if (requestedAttributes.contains(AttributeKey.IS_DIRECTORY)) {
      attributeRecord.setDirectory(attrs.isDirectory());
    }
    if (requestedAttributes.contains(AttributeKey.CAN_READ)) {
      attributeRecord.setReadable(file.toFile().canRead());
    }
    if (requestedAttributes.contains(AttributeKey.CAN_WRITE)) {
      attributeRecord.setWritable(file.toFile().canWrite());
    }
    VisitAction a = visitor.visitFile(currentPath.child(name), attributeRecord);
    assert Invariants.check(a == VisitAction.CONTINUE || a == VisitAction.TERMINATE);
    if (a == VisitAction.CONTINUE) {
      return FileVisitResult.CONTINUE;
    }
    return FileVisitResult.TERMINATE;
  }

  @Override
  public FileVisitResult visitFileFailed(final Path file, final IOException exc) {
    // Entries that cannot be visited are ignored, and the walk goes on.
    return FileVisitResult.CONTINUE;
  }

  @Override
  public FileVisitResult postVisitDirectory(final Path dir, final IOException exc) throws IOException {
    return exitEntry(dir, VisitAction.CONTINUE);
  }

  private FileVisitResult exitEntry(final Path dir, VisitAction a) throws IOException {
    assert Invariants.check(depth > 0);
    depth--;
    assert Invariants.check(depth == 0 ? currentPath.isRoot() : true);
    // Leaving the start directory is not reported, which matches its unreported entry.
    if (depth == 0) {
      return FileVisitResult.CONTINUE;
    }

    VisitAction b = visitor.exit(currentPath, a);
    if (depth > 0) {
      currentPath = currentPath.parent();
    }
    assert Invariants.check(b == VisitAction.CONTINUE || b == VisitAction.TERMINATE);
    if (b == VisitAction.CONTINUE) {
      return FileVisitResult.CONTINUE;
    }
    return FileVisitResult.TERMINATE;
  }
}
