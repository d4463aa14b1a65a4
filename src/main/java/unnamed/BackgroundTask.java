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

   /**
    * A task that does its work ({@link #execute(com.drarovan.base.async.ResultListener)}) on the thread of the
    * context (the event-dispatch thread) when run; the options name it and give the listener of its end.
    */
   protected BackgroundTask(final TaskContext context, final TaskOptions options)
   {
      this(options.getName());
      assert Checks.check(context != null);
      this.context = context;
      this.options = options;
   }

   private TaskContext context;
   private TaskOptions options;

   /**
    * Runs the work of a task made with a context: on the context's thread (posted to it when called elsewhere).
    * The options' listener learns how it ended: when the work does not tell it, success once the work returns.
    * Tasks that run on a thread of their own override this.
    */
   @Override
   public void run()
   {
      if(context == null)
         throw new IllegalStateException("The task " + threadName + " has neither a context nor work of its own");
      if(!context.isEventDispatchThread())
      {
         context.asyncExec(this::run);
         return;
      }
      final com.drarovan.base.async.ResultListener target = options.getListener();
      final boolean[] told = { false };
      final com.drarovan.base.async.CompletionListener listener = new com.drarovan.base.async.CompletionListener()
      {
         @Override
         public void taskCompleted()
         {
            onSuccess(null);
         }

         @Override
         public void onSuccess(final Object result)
         {
            if(told[0])
               return;
            told[0] = true;
            finished = true;
            if(target != null)
               target.onSuccess(result);
         }

         @Override
         public void onFailure(final Exception error)
         {
            if(told[0])
               return;
            told[0] = true;
            finished = true;
            if(target != null)
               target.onFailure(error);
            else
               reportError(error);
         }
      };
      try
      {
         execute(listener);
      }
      catch(final RuntimeException e)
      {
         listener.onFailure(e);
         return;
      }
      listener.taskCompleted();
   }

   /** The work of a task made with a context; it may tell the listener how it ended. */
   protected void execute(final com.drarovan.base.async.ResultListener listener)
   {
      listener.onFailure(new IllegalStateException("The task " + threadName + " has no work"));
   }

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
