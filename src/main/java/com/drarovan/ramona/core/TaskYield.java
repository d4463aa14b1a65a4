package com.drarovan.ramona.core;

/**
 * Lets a long task give way to other work: the task reports the cost of each step it did, and once the costs since
 * the last pause reach the budget, the thread yields (a long render on the document thread then keeps the program
 * responsive).
 */
public final class TaskYield {
   private final double budget;
   private double spent;
   private int pauses;

   public TaskYield(final double budget) {
      if (!(budget > 0)) {
         throw new IllegalArgumentException("budget must be > 0: " + budget);
      }
      this.budget = budget;
   }

   /** Reports a step of the given cost; yields the thread when the budget is used up. */
   public void yieldFor(final double cost) {
      spent += Math.max(0.0, cost);
      if (spent >= budget) {
         spent = 0.0;
         pauses++;
         Thread.yield();
      }
   }
}
