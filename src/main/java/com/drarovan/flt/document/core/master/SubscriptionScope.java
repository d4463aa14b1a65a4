package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifetime of a group of bindings (for example those of one controller session or one open view): bindings
 * register with it and are all released when it closes.
 */
public class SubscriptionScope implements AutoCloseable {
   private final List<AutoCloseable> subscriptions = new ArrayList<>();
   private boolean closed;

   public boolean isClosed() {
      return closed;
   }

   /** Adds a subscription, released when the scope closes (at once when it is already closed). */
   public void add(final AutoCloseable subscription) {
      if (closed) {
         release(subscription);
         return;
      }
      subscriptions.add(subscription);
   }

   public boolean remove(final AutoCloseable subscription) {
      return subscriptions.remove(subscription);
   }

   public int size() {
      return subscriptions.size();
   }

   /** Releases the subscriptions, the last one first. */
   @Override
   public void close() {
      if (closed) {
         return;
      }
      closed = true;
      for (int i = subscriptions.size() - 1; i >= 0; --i) {
         release(subscriptions.get(i));
      }
      subscriptions.clear();
   }

   private static void release(final AutoCloseable subscription) {
      try {
         subscription.close();
      } catch (Exception e) {
         unnamed.Checks.ERRORS.report(e);
      }
   }
}
