package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * An edit of the document as an object: it makes its change on a document as one undoable step, and knows how to
 * take it back.
 */
public abstract class EditOperation extends DocumentObject
{
   protected EditOperation()
   {
   }

   /** What the undo history calls the edit. */
   public abstract String getTitle();

   /** Whether the edit would change anything. */
   public abstract boolean canPerform();

   /** Makes the change (again). */
   protected abstract void apply();

   /** Takes the change back. */
   protected abstract void revert();
}
