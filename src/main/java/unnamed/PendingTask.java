package unnamed;

/** A task that waits to run on the event thread (after the event being handled now). */
public abstract class PendingTask implements Runnable
{
   private boolean done;

   /** Runs the task once; a second call does nothing. */
   public final void runOnce()
   {
      if (done)
         return;
      done = true;
      run();
   }

   public boolean isDone()
   {
      return done;
   }
}
