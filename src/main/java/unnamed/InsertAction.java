package unnamed;

import com.drarovan.base.async.ResultListener;

/**
 * What a drag or a paste will do at an insertion point, as the drop location shows and carries it out: it can be
 * previewed while the pointer hovers, and performed on drop. {@link DropOutcome} is the implementation.
 */
public interface InsertAction
{
   /** The point the action inserts at. */
   InsertionPoint getInsertionPoint();

   /** How the action inserts (copy, move, link). */
   DropModifiers getModifiers();

   /** Whether performing the action would change anything. */
   boolean hasEffect();

   /** Whether the action shows a preview of its result while the drag hovers. */
   boolean isPreviewable();

   /** Shows the preview of the action's result. */
   void preview() throws PreviewException;

   /** Takes the preview away again. */
   void cancelPreview();

   /** Whether this action's preview carries on the given action's (same point, same kind of action). */
   boolean continuesFrom(InsertAction other);

   /** Whether nothing of the action is still running. */
   boolean isSettled();

   /** Carries out the action; the listener (may be null) learns of its end. */
   void perform(ResultListener listener);

   /** The data that the action inserts (the dragged or pasted data, after any conversion), or null when none. */
   DataSource getDataSource();

   /** The conversions still to be made to the data before it is inserted (in order), or null when none remain. */
   java.util.List<Object> getConversionPath();
}
