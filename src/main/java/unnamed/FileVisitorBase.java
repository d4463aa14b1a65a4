package unnamed;

/** Does something to the opened files of a visit target (see {@link VisitTarget}). */
public abstract class FileVisitorBase
{
   public abstract void visit(VisitTarget control);
}
