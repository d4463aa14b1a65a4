package unnamed;

/** An operation on a document (a batch edit of several objects), run by the {@link OperationQueue}. */
public interface Operation {

   /** The name of the operation as the undo history shows it. */
   String getName();

   /** Does the work of the operation. */
   void execute();
}
