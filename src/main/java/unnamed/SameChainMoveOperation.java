package unnamed;

import com.drarovan.base.async.AsyncCallback;

/**
 * The drop of a single chain into its own device chain: the chain's devices would move onto themselves, so the drop
 * is accepted and changes nothing.
 */
public class SameChainMoveOperation extends AbstractInsertionAction
{
   public SameChainMoveOperation(final InsertionVisitor visitor, final InsertionPoint insertionPoint)
   {
      super(visitor, insertionPoint, ModifierSet.NONE);
   }

   @Override
   public boolean hasEffect()
   {
      return false;
   }

   @Override
   protected void execute(final AsyncCallback callback)
   {
      callback.onSuccess(null);
   }
}
