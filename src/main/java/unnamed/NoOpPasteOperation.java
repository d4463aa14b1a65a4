package unnamed;

import com.drarovan.base.async.AsyncCallback;

/**
 * A paste that leaves everything as it is, e.g. devices dropped right beside themselves: it is accepted (the drop
 * is not refused) but changes nothing.
 */
public class NoOpPasteOperation extends PasteOperation
{
   public NoOpPasteOperation(final InsertionVisitor handler, final InsertionPoint insertionPoint)
   {
      super(handler, insertionPoint, ModifierSet.NONE);
   }

   @Override
   public boolean hasEffect()
   {
      return false;
   }

   @Override
   protected void performWork(final AsyncCallback callback)
   {
      callback.onSuccess(null);
   }
}
