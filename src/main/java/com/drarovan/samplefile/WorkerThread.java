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

   /**
    * Queues a job to run on this thread.
    */
   public void post(final Runnable job)
   {
      if (job == null)
      {
         throw new IllegalArgumentException("No job");
      }
      if (shutDown)
      {
         throw new IllegalStateException(getName() + " is shut down");
      }
      queue.add(job);
   }

   /**
    * Stops the thread after the jobs posted so far.
    */
   public void shutDown()
   {
      shutDown = true;
      queue.add(STOP);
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
   private volatile boolean shutDown;
}
