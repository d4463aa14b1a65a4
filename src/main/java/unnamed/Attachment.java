package unnamed;

/**
 * What an editor session of a binding attaches to the document while it is open (see {@link Acquisition}): the
 * object it edits and the name it is shown under.
 */
public interface Attachment
{
   /** The object the session edits. */
   Object getTarget();

   /** The name the session is shown under. */
   String getName();
}
