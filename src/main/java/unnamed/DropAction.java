package unnamed;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.AsyncListener;
import com.drarovan.base.async.ResultListener;

/**
 * The action of a drop of library items onto a target (a palette, a browser column): an insertion result that is an
 * {@link InsertAction}. Performing it runs the insertion point's hooks (through a {@link DropOutcome}) around
 * {@link #completeDrop}, which subclasses implement; the drop is done when {@code completeDrop} returns, unless the
 * action is deferred, in which case it tells the listener it was given.
 */
public abstract class DropAction extends InsertionResult implements InsertAction
{
   private final DropOutcome outcome;

   protected DropAction(final DropTarget target, final InsertionPoint insertionPoint)
   {
      this(target, insertionPoint, ModifierSet.NONE);
   }

   protected DropAction(final DropTarget target, final InsertionPoint insertionPoint, final ModifierSet modifiers)
   {
      super(target, insertionPoint);
      outcome = new DropOutcome(target, insertionPoint, modifiers)
      {
         @Override
         protected void performWork(final AsyncCallback callback)
         {
            performDrop(callback);
         }

         @Override
         public boolean isDeferred()
         {
            return DropAction.this.isDeferred();
         }

         @Override
         public String toString()
         {
            return DropAction.this.toString();
         }
      };
   }

   /** Does the drop; tells the listener when a deferred drop is done. */
   protected abstract void completeDrop(ResultListener listener);

   /** Whether the drop ends after {@link #completeDrop} returns (it then tells its listener). */
   public boolean isDeferred()
   {
      return false;
   }

   private void performDrop(final AsyncCallback callback)
   {
      completeDrop(AsyncListener.of(callback));
      if (!isDeferred())
         callback.onSuccess(null);
   }

   @Override
   public InsertionPoint getInsertionPoint()
   {
      return outcome.getInsertionPoint();
   }

   @Override
   public DropModifiers getModifiers()
   {
      return outcome.getModifiers();
   }

   @Override
   public boolean hasEffect()
   {
      return outcome.hasEffect();
   }

   @Override
   public boolean isPreviewable()
   {
      return false;
   }

   @Override
   public void preview() throws PreviewException
   {
      throw new PreviewException(this + " has no preview");
   }

   @Override
   public void cancelPreview()
   {
   }

   @Override
   public boolean continuesFrom(final InsertAction other)
   {
      return other != null && other.getClass() == getClass()
         && getInsertionPoint().equals(other.getInsertionPoint());
   }

   @Override
   public boolean isSettled()
   {
      return outcome.isSettled();
   }

   @Override
   public void perform(final ResultListener listener)
   {
      outcome.perform(listener);
   }

   @Override
   public DataSource getDataSource()
   {
      return outcome.getDataSource();
   }

   @Override
   public java.util.List<Object> getConversionPath()
   {
      return outcome.getConversionPath();
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[at " + getInsertionPoint() + "]";
   }
}
