package unnamed;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.ResultListener;
import com.drarovan.base.async.TaskListener;

/**
 * A paste or drop carried out as a task: at once ({@link #execute()}) when nobody waits for its end, else through
 * {@link #executeWithListener}, which tells the options' listener (and the drop) when it is done.
 */
public abstract class InsertionTask extends PasteOperation
{
   private final TaskOptions options;

   protected InsertionTask(final TaskScope scope, final InsertionPoint insertionPoint, final TaskOptions options)
   {
      super(scope, insertionPoint, ModifierSet.NONE);
      this.options = options;
   }

   /** Whether the task does anything. */
   public abstract boolean isEnabled();

   /** Does the insertion now. */
   protected abstract void execute() throws TaskException;

   /** Does the insertion; tells the listener when it is done. */
   protected abstract void executeWithListener(TaskListener listener);

   @Override
   public boolean hasEffect()
   {
      return isEnabled();
   }

   @Override
   public boolean isDeferred()
   {
      return waiter() != null;
   }

   @Override
   protected final void performWork(final AsyncCallback callback)
   {
      final ResultListener waiter = waiter();
      if (waiter == null)
      {
         try
         {
            if (isEnabled())
               execute();
         }
         catch (final TaskException e)
         {
            callback.onFailure(e);
            return;
         }
         callback.onSuccess(null);
         return;
      }
      executeWithListener(new Listener()
      {
         @Override
         public void taskCompleted()
         {
            callback.onSuccess(null);
            waiter.onSuccess(null);
         }

         @Override
         public void onFailure(final Exception error)
         {
            callback.onFailure(error);
            waiter.onFailure(error);
         }
      });
   }

   private ResultListener waiter()
   {
      return options != null ? options.getListener() : null;
   }

   /** What the task's work tells of its end, in the terms of both kinds of listener. */
   private interface Listener extends TaskListener, CompletionListener
   {
   }
}
