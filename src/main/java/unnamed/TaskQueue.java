package unnamed;

import com.drarovan.base.async.PerExecutorTaskHandlers;
import com.drarovan.base.async.TaskHandlerProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A thread of its own that runs the tasks posted to it one after another, in the order they were posted. It is a
 * {@link TaskContext}: its thread is the "event thread" of whoever posts to it. {@link #start} starts the thread,
 * {@link #shutdown} ends it once the tasks posted before have run.
 */
public class TaskQueue implements TaskContext
{
   public TaskQueue(final String name)
   {
      this.thread = new Thread(this::runLoop, name);
      // As a daemon thread, a queue that is never shut down does not keep the JVM running.
      this.thread.setDaemon(true);
   }

   public synchronized void start()
   {
      if(!started)
      {
         started = true;
         thread.start();
      }
   }

   /** Posts a task; it runs on the queue's thread after the ones posted before. Ignored once shut down. */
   @Override
   public synchronized void asyncExec(final Runnable command)
   {
      assert Checks.check(command != null);
      // Posts made before start are kept and run once the thread starts.
      if(!shutDown)
         tasks.add(command);
   }

   public void post(final Runnable command)
   {
      asyncExec(command);
   }

   /** Runs the task on the queue's thread and waits for it (runs it at once when called on that thread). Ignored once shut down. */
   public void syncExec(final Runnable command) throws InterruptedException
   {
      // Waiting here on the queue's own thread would deadlock, because the posted task could never
      // be taken while this one runs.
      if(isCurrentThread())
      {
         command.run();
         return;
      }
      final CountDownLatch done = new CountDownLatch(1);
      // Checking shutDown and posting under one lock keeps shutdown from slipping in between.
      // Otherwise the task would be dropped and the latch would never count down.
      synchronized(this)
      {
         if(shutDown)
            return;
         asyncExec(() -> {
            try
            {
               command.run();
            }
            finally
            {
               done.countDown();
            }
         });
      }
      // Waits outside the lock so other threads can still post. If the thread is not started yet,
      // this blocks until it starts and reaches the task.
      done.await();
   }

   @Override
   public boolean isEventDispatchThread()
   {
      return isCurrentThread();
   }

   public boolean isCurrentThread()
   {
      return Thread.currentThread() == thread;
   }

   /** Lets the tasks posted so far run, then ends the thread; later posts are dropped. */
   public synchronized void shutdown()
   {
      if(!shutDown)
      {
         shutDown = true;
         // END is queued behind every task already posted, so those tasks all run first.
         tasks.add(END);
      }
   }

   @Override
   public synchronized TaskHandlerProvider getParallelAsyncTaskHandler()
   {
      if(handlers == null)
         handlers = new PerExecutorTaskHandlers(this);
      return handlers;
   }

   @Override
   public boolean isScoped()
   {
      return false;
   }

   private void runLoop()
   {
      while(true)
      {
         final Runnable task;
         try
         {
            task = tasks.take();
         }
         catch(InterruptedException e)
         {
            // Interrupting the thread ends the loop; any tasks still queued are dropped.
            return;
         }
         // Compared by identity; END is private, so no posted task can equal it.
         if(task == END)
            return;
         try
         {
            task.run();
         }
         catch(RuntimeException | AssertionError e)
         {
            // A failing task is logged and the loop goes on. Other Errors are not caught and end
            // the thread.
            Checks.LOG.error("Task on " + thread.getName() + " failed", e);
         }
      }
   }

   private static final Runnable END = () -> {
   };

   private final Thread thread;
   private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
   private volatile boolean shutDown;
   private boolean started;
   private TaskHandlerProvider handlers;
}
