package unnamed;

/**
 * The editing session of a document that an insertion belongs to (a view of the document such as the arranger, a
 * clip launcher or a device panel): an insertion runs in it and closes it when it is done.
 */
public interface DocumentSession
{
   /** The identifier of the session; {@link ObjectUtil#isClosed} tells whether it has been closed. */
   Object getSessionId();

   /** Ends the session: edits made in it form one step. */
   void close();
}
