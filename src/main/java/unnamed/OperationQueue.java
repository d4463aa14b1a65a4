package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs document operations one after the other on the thread that owns the documents: an operation started while
 * another one runs is queued and runs when that one has ended; each runs as one transaction.
 */
public final class OperationQueue {
   private static final Deque<Operation> PENDING = new ArrayDeque<>();
   private static Thread owner;
   private static boolean running;

   private OperationQueue() {
   }

   /** Checks (as an assertion) that the caller is on the thread that runs operations; the first caller owns it. */
   public static synchronized void checkThread() {
      final Thread current = Thread.currentThread();
      if (owner == null || !owner.isAlive()) {
         owner = current;
      }
      assert Checks.check(owner == current);
   }

   /** Runs the operation now, or after the running one. */
   public static void execute(final Operation operation) {
      assert Checks.check(operation != null);
      checkThread();
      PENDING.addLast(operation);
      if (running) {
         return;
      }
      running = true;
      try {
         while (!PENDING.isEmpty()) {
            final Operation next = PENDING.removeFirst();
            ObjectUtil.beginTransaction();
            try {
               next.execute();
            } finally {
               ObjectUtil.endTransaction();
            }
         }
      } finally {
         running = false;
      }
   }
}
