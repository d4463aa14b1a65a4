/*
 * Runs queued jobs one at a time, in queue order, on a daemon thread, so the thread never keeps
 * the JVM alive. An interruption or taking the STOP marker ends the loop.
 */
package com.drarovan.samplefile;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A daemon thread that runs posted jobs one after another, in posting order, until it is shut down.
 */
public class WorkerThread extends Thread
{
   public WorkerThread(final String name)
   {
      super(name);
      setDaemon(true);
   }

   @Override
   public void run()
   {
      while (true)
      {
         final Runnable job;
         try
         {
            job = queue.take();
         }
         catch (final InterruptedException e)
         {
            return;
         }
         // STOP is matched by identity, and any jobs queued after it are never run.
         if (job == STOP)
         {
            return;
         }
         try
         {
            job.run();
         }
         catch (final RuntimeException e)
         {
            // A failing job goes to the handler and the next job still runs, but an Error ends the
            // thread.
            final UncaughtExceptionHandler h = getUncaughtExceptionHandler();
            if (h != null)
            {
               h.uncaughtException(this, e);
            }
         }
      }
   }

   private static final Runnable STOP = () -> { };

   private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
}
