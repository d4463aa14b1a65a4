package unnamed;

import com.drarovan.base.async.ResultListener;

/**
 * An action on a device that runs at once or asynchronously, as its host runs actions: {@link #run} does the work
 * ({@link #executeOnDevice()} at once, or {@link #executeAsync} with a listener), then tells the host (unless the
 * action is transient) and the listener.
 */
public abstract class AsyncAction
{
   protected AsyncAction(final ActionHost host, final ActionSource source)
   {
      assert Checks.check(host != null);
      this.host = host;
      this.source = source;
   }

   public ActionHost getHost()
   {
      return host;
   }

   /** Whether the action leaves nothing to undo (its host does not keep it). */
   public boolean isTransient()
   {
      return false;
   }

   /** Does the action at once. */
   protected abstract void executeOnDevice();

   /** Does the action asynchronously; tells the listener when it is done or has failed. */
   protected abstract void executeAsync(ResultListener listener);

   /** Runs the action as the host runs actions; the listener (may be null) hears how it ended. */
   public void run(final ResultListener listener)
   {
      if(host.isAsync())
      {
         executeAsync(new ResultListener()
         {
            @Override
            public void onSuccess(final Object result)
            {
               done(listener, result);
            }

            @Override
            public void onFailure(final Exception error)
            {
               if(listener != null)
                  listener.onFailure(error);
            }
         });
         return;
      }
      try
      {
         executeOnDevice();
      }
      catch(final RuntimeException e)
      {
         if(listener == null)
            throw e;
         listener.onFailure(e);
         return;
      }
      done(listener, null);
   }

   private void done(final ResultListener listener, final Object result)
   {
      if(!isTransient())
         host.actionDone(this);
      if(listener != null)
         listener.onSuccess(result);
   }

   private final ActionHost host;
   private final ActionSource source;
}
