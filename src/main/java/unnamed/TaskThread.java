package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/** A thread that runs the tasks posted to it, one after another, until it is stopped. */
public class TaskThread extends Thread
{
   private static final Runnable STOP = () -> {};

   private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
   private volatile boolean stopped;

   public TaskThread(final String name)
   {
      super(name);
      setDaemon(true);
   }

   /** Runs the task on this thread, after the ones posted before. */
   public void asyncExec(final Runnable task)
   {
      queue.add(task);
   }

   /** Posts a task (the base thread runs it like any other). */
   public void postRunnable(final Runnable task)
   {
      asyncExec(task);
   }

   /** Stops once the tasks posted before have run. */
   public void shutdown()
   {
      queue.add(STOP);
   }

   @Override
   public void run()
   {
      while (!stopped)
      {
         final Runnable task;
         try
         {
            task = queue.take();
         }
         catch (final InterruptedException e)
         {
            break;
         }
         if (task == STOP)
            break;
         try
         {
            task.run();
         }
         catch (final Throwable t)
         {
            handleException(t);
         }
      }
      stopped = true;
   }

   /** A task failed: it is logged, and the thread goes on with the next. */
   protected void handleException(final Throwable t)
   {
      Checks.LOG.error("task failed on " + getName(), t);
   }
}
