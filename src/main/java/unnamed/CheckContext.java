package unnamed;

import java.util.ArrayDeque;

/**
 * Where the failed assertions of a thread are reported: a stack per thread; a test runner pushes its context for
 * the test thread, so that what fails there becomes a check of the running test. Without a context, a failure is
 * logged.
 */
public class CheckContext
{
   protected CheckContext(final CheckContext parent)
   {
      this.parent = parent;
   }

   public void assertionFailed(final String message, final AtomStore expression, final Version result,
                               final String failureMessage, final StackTraceElement[] stackTrace)
   {
      if(parent != null)
         parent.assertionFailed(message, expression, result, failureMessage, stackTrace);
      else
         Checks.LOG.error(message + (failureMessage != null ? ": " + failureMessage : ""), stackTrace);
   }

   public static void push(final CheckContext context)
   {
      STACK.get().push(context);
   }

   public static void pop()
   {
      final ArrayDeque<CheckContext> stack = STACK.get();
      if(stack.isEmpty())
         throw new IllegalStateException("No check context to pop");
      stack.pop();
   }

   /** The thread's current context, or null. */
   public static CheckContext current()
   {
      return STACK.get().peek();
   }

   private static final ThreadLocal<ArrayDeque<CheckContext>> STACK = ThreadLocal.withInitial(ArrayDeque::new);
   private final CheckContext parent;
}
