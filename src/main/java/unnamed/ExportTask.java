package unnamed;

import com.drarovan.base.async.AsyncListener;

/**
 * A task that exports part of a document (to files, say): started, its work ({@link #onSuccess}) runs on its
 * executor and tells the listener when it is done; a failure of the work is reported to the listener.
 */
public abstract class ExportTask
{
   protected ExportTask(final Executor executor, final Context context)
   {
      assert Checks.check(executor != null);
      this.executor = executor;
      this.context = context;
   }

   /** Starts the export; the listener hears when it is done or has failed. */
   public void start(final AsyncListener listener)
   {
      assert Checks.check(listener != null);
      executor.execute(() -> {
         try
         {
            onSuccess(listener);
         }
         catch(final RuntimeException e)
         {
            listener.onFailure(e);
         }
      });
   }

   /** The work of the export, run once it may go ahead; tells the listener when it is done. */
   protected abstract void onSuccess(AsyncListener listener);

   private final Executor executor;
   private final Context context;
}
