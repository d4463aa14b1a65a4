package unnamed;

/** Visits a folder tree: told when a folder is entered and left, and of each file with its attributes. */
public interface TreeVisitor
{
   /** A folder below the start folder is entered (the symbolic link flag tells whether it is one). */
   VisitAction enter(TreePath path, boolean symbolicLink);

   /** A file; the record holds the attributes that were asked for (it is reused for the next file). */
   VisitAction visitFile(TreePath path, FileAttributeRecord attributes);

   /** A folder is left; {@code action} is how it was entered ({@link VisitAction#SKIP_SUBTREE} when skipped). */
   VisitAction exit(TreePath path, VisitAction action);
}
