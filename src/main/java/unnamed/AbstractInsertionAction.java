package unnamed;

import com.drarovan.base.async.AsyncCallback;

/** An insertion action whose work is {@link #execute(AsyncCallback)}: it tells the callback when it is done. */
public abstract class AbstractInsertionAction extends PasteOperation
{
   protected AbstractInsertionAction(final InsertionVisitor visitor, final InsertionPoint insertionPoint,
      final ModifierSet modifiers)
   {
      super(visitor, insertionPoint, modifiers);
   }

   protected abstract void execute(AsyncCallback callback);

   @Override
   protected final void performWork(final AsyncCallback callback)
   {
      execute(callback);
   }
}
