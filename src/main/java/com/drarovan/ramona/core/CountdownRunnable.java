/*
 * Runs its delegate only on the call that brings the count up to the threshold; the assert flags
 * any later call.
 */
package com.drarovan.ramona.core;

import unnamed.Assertions;

final class CountdownRunnable implements Runnable {

   CountdownRunnable(final ObjectScope scope, final Runnable delegate, final int threshold) {
      this.delegate = delegate;
      this.threshold = threshold;
   }
   
   @Override
   public void run() {
      ++count;
      assert Assertions.check(count <= threshold);
      // With a threshold of 3, calls 1 and 2 do nothing and call 3 runs the delegate once.
      if (count == threshold) {
         delegate.run();
      }
   }

   private final Runnable delegate;
   
   private final int threshold;
   
   private int count;
}
