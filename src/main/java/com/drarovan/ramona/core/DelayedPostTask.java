/*
 * Timer task that posts its runnable to the runner's handle when it fires, unless the runner has
 * already stopped, in which case the work is dropped.
 */
package com.drarovan.ramona.core;

import java.util.TimerTask;

class DelayedPostTask extends TimerTask {
   DelayedPostTask(final AttachOrLaunchRunner activator, final Runnable task) {
      this.task = task;
      this.scheduler = activator;
   }

   @Override
   public void run() {
      if (!scheduler.isStopped()) {
         scheduler.sampleReferenceHandle.post(task);
      }
   }

   private final Runnable task;

   private final AttachOrLaunchRunner scheduler;
}
