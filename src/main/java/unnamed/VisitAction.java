package unnamed;

/** What a {@link TreeVisitor} wants next: go on, leave out the folder's contents, or stop the walk. */
public enum VisitAction
{
   CONTINUE, SKIP_SUBTREE, TERMINATE
}
