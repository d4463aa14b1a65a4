package unnamed;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.AsyncListener;

/**
 * A paste done by a task that tells a listener of kind {@code L} (a completion listener) when it is done. A task
 * that {@link #isDeferred() is deferred} shows its result at once ({@link #applyNow()}) as the preview of the drag.
 */
public abstract class AbstractPasteTask<L extends AsyncCallback> extends PasteOperation
{
   protected AbstractPasteTask(final PasteHandler handler, final InsertionPoint insertionPoint,
      final ModifierSet modifiers)
   {
      super(handler, insertionPoint, modifiers);
   }

   protected AbstractPasteTask(final PasteHandler handler, final InsertionPoint insertionPoint)
   {
      this(handler, insertionPoint, ModifierSet.NONE);
   }

   @Override
   public boolean isPreviewable()
   {
      return isDeferred();
   }

   /** Does the paste; tells the listener when it is done. */
   protected abstract void execute(L listener);

   @Override
   @SuppressWarnings("unchecked")
   protected final void performWork(final AsyncCallback callback)
   {
      execute((L)AsyncListener.of(callback));
   }
}
