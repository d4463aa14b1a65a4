package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** The shared pool of background worker threads (daemon threads, created as needed, idle ones end). */
public final class Workers
{
   private static final AtomicInteger COUNT = new AtomicInteger();

   private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r ->
   {
      final Thread thread = new Thread(r, "Worker " + COUNT.incrementAndGet());
      thread.setDaemon(true);
      return thread;
   });

   private Workers()
   {
   }

   public static Executor getExecutor()
   {
      return EXECUTOR;
   }

   /** Runs the task on a worker thread. */
   public static void execute(final Runnable task)
   {
      EXECUTOR.execute(task);
   }
}
