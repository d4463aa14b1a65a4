package unnamed;

import com.drarovan.base.async.CompletionListener;

/**
 * Turns a selection of clips into a batch of clips handed to a callback: it makes the handlers
 * ({@link ClipListHandler}) that do so for a selection.
 */
public class ClipListConverter
{
   public ClipListConverter()
   {
   }

   /** A handler that hands the clips of a selection to the callback; the listener learns when it is done. */
   public ClipSelectionTask createHandler(final CompletionListener completionListener,
      final ClipListCallback callback)
   {
      assert Checks.check(callback != null);
      return new ClipListHandler(this, completionListener, callback);
   }
}
