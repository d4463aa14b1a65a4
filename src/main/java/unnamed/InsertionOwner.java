package unnamed;

/**
 * The editing session of a document that an insertion point belongs to (the view it was made in: the arranger, a
 * clip launcher, a device panel): an insertion runs in it and closes it when it is done. Also called the document
 * session.
 */
public interface InsertionOwner
{
   /** The identifier of the session; {@link ObjectUtil#isClosed} tells whether it has been closed. */
   Object getSessionId();

   /** Ends the session: the edits made in it form one step. */
   void close();
}
