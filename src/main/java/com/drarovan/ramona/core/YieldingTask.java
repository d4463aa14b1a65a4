package com.drarovan.ramona.core;

/** A long task that runs in steps and gives way between them through a {@link TaskYield}. */
public abstract class YieldingTask implements Runnable {
   /** The cost after which a task gives way, when it reports costs in items. */
   public static final double DEFAULT_BUDGET = 256.0;

   private final double budget;

   protected YieldingTask() {
      this(DEFAULT_BUDGET);
   }

   protected YieldingTask(final double budget) {
      this.budget = budget;
   }

   @Override
   public final void run() {
      execute(new TaskYield(budget));
   }

   protected abstract void execute(TaskYield yield);
}
