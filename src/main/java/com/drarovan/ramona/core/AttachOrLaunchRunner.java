package com.drarovan.ramona.core;

import java.util.Timer;

/**
 * Runs model tasks after a delay: when the delay has passed, the task is posted to the model's thread (through the
 * poster given at construction), unless the runner was stopped meanwhile.
 */
public final class AttachOrLaunchRunner {

   /** Hands a task to the thread that runs model tasks. */
   public interface Poster {
      void post(Runnable task);
   }

   public AttachOrLaunchRunner(final Poster poster) {
      if (poster == null) {
         throw new NullPointerException();
      }
      this.sampleReferenceHandle = poster;
   }

   public synchronized boolean isStopped() {
      return stopped;
   }

   /** Stops the runner: tasks whose delay has not passed yet are dropped. */
   public synchronized void stop() {
      stopped = true;
      if (timer != null) {
         timer.cancel();
         timer = null;
      }
   }

   /** The poster of the model's thread. */
   final Poster sampleReferenceHandle;

   private Timer timer;
   private boolean stopped;
}
