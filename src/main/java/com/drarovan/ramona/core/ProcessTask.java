package com.drarovan.ramona.core;

/** A unit of work run in a {@link ProcessContext}; runs once. */
public abstract class ProcessTask {
   private boolean processed;

   protected ProcessTask() {
   }

   public final void process(final ProcessContext context) {
      if (processed) {
         throw new IllegalStateException("Task already processed: " + this);
      }
      processed = true;
      onProcess(context);
   }

   public final boolean isProcessed() {
      return processed;
   }

   protected abstract void onProcess(ProcessContext context);
}
