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

   private boolean cancelled;
   private boolean done;
}
