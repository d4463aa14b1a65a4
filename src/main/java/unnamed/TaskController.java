package unnamed;

/** Controls one run of a task: it can be cancelled, and is told when the task has finished. */
public class TaskController
{
   public synchronized void cancel()
   {
      cancelled = true;
      notifyAll();
   }

   public synchronized boolean isCancelled()
   {
      return cancelled;
   }

   /** Tells the controller that the task has finished. */
   public synchronized void finished()
   {
      done = true;
      notifyAll();
   }

   /** True once the task finished or was cancelled. */
   public synchronized boolean isDone()
   {
      return done || cancelled;
   }

   /** Waits until the task finished or was cancelled, at most the given time; returns whether it did. */
   public synchronized boolean await(final long timeoutMillis) throws InterruptedException
   {
      final long end = System.currentTimeMillis() + timeoutMillis;
      while(!isDone())
      {
         final long left = end - System.currentTimeMillis();
         if(left <= 0)
            return false;
         wait(left);
      }
      return true;
   }

   private boolean cancelled;
   private boolean done;
}
