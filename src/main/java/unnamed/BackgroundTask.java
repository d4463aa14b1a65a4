package unnamed;

/**
 * Work done on a thread of its own: {@link #start} runs {@link #run} on a new thread of the given name; an error it
 * throws goes to {@link #reportError}, and {@link #onFinished} is called last either way.
 */
public abstract class BackgroundTask implements Runnable
{
   protected BackgroundTask(final String threadName)
   {
      this.threadName = threadName;
   }

   /**
    * A task that runs on an executor ({@link #submit}) rather than a thread of its own; the task manager holds it
    * while it runs.
    */
   protected BackgroundTask(final TaskManager taskManager, final java.util.concurrent.Executor executor)
   {
      this("background task");
      this.taskManager = taskManager;
      this.executor = executor;
   }

   /** Runs the task on its executor, on a thread set up as a worker ({@link com.drarovan.base.platform.Platform#initializeThread}). */
   public void submit()
   {
      if(executor == null)
         throw new IllegalStateException("The task " + threadName + " has no executor");
      if(taskManager != null)
         taskManager.taskStarted(this);
      executor.execute(() ->
      {
         com.drarovan.base.platform.Platform.initializeThread();
         try
         {
            execute();
         }
         finally
         {
            if(taskManager != null)
               taskManager.taskFinished(this);
         }
      });
   }

   /** Gives the localized text that describes the task (e.g. in the progress display). */
   protected void describe(final DescriptionBuilder output)
   {
      output.visitLocalizationKey("tasks", "background_task");
   }

   /** Gives the values the description's text is filled with; none by default. */
   protected void collectDetails(final java.util.function.Consumer<String> details)
   {
   }

   private TaskManager taskManager;
   private java.util.concurrent.Executor executor;

   /** Starts the task on its own thread. */
   public synchronized void start()
   {
      if(thread != null)
         throw new IllegalStateException("The task " + threadName + " has been started already");
      thread = new Thread(this::execute, threadName);
      thread.setDaemon(true);
      thread.start();
   }

   private void execute()
   {
      try
      {
         run();
      }
      catch(Throwable t)
      {
         reportError(t);
      }
      finally
      {
         finished = true;
         onFinished();
      }
   }

   /** Waits until the task has finished. */
   public void join() throws InterruptedException
   {
      final Thread t;
      synchronized(this)
      {
         t = thread;
      }
      if(t != null)
         t.join();
   }

   public boolean isFinished()
   {
      return finished;
   }

   public String getThreadName()
   {
      return threadName;
   }

   /** Deals with an error the task threw; by default it is logged. */
   protected void reportError(final Throwable error)
   {
      Checks.log.log("Error in background task " + threadName, error);
   }

   /** Called on the task's thread once it has finished, failed or not. */
   protected void onFinished()
   {
   }

   private final String threadName;
   private Thread thread;
   private volatile boolean finished;
}
