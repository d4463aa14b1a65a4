/*
 * Runs one test node for a harness. For a node where isTestNode() holds, it builds and returns the
 * child list. Otherwise it runs the test in this order: the optional setup from the node returned
 * by getRootTestForSetup, setUp on the event thread, the body, that node's teardown, then tearDown
 * on the event thread, and finally it logs the outcome. Checks raised meanwhile go through
 * recordCheck, which counts errors and warnings and throws FailureListener for critical ones to
 * abort the current step. Tasks for the event thread go through postToEventThread and are counted
 * in pendingTasks, so the test thread can wait for them to finish before teardown.
 */
package com.drarovan.base.testing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.WaitTimeoutException;
import unnamed.AssertionFailure;
import unnamed.AtomStore;
import unnamed.CheckContext;
import unnamed.CheckResult;
import unnamed.Debug;
import unnamed.FixableCheck;
import unnamed.Severity;
import unnamed.TestHarness;
import unnamed.Version;

public class AttachOrLaunchRunner
{

   /**
    * The dispatcher is read from the harness's application once here, and every posted or
    * synchronous event-thread task later uses it.
    */
   public AttachOrLaunchRunner(ChoiceValue testNode, TestHarness harness)
   {
      assert (Debug.check(testNode != null));
      assert (Debug.check(harness != null));
      this.testNode = testNode;
      this.harness = harness;
      dispatcher = harness.getApplication().getEventDispatcher();
   }

   public ChoiceValue getTestNode()
   {
      return testNode;
   }

   public TestHarness getHarness()
   {
      return harness;
   }

   public EventDispatcher getDispatcher()
   {
      return dispatcher;
   }

   protected boolean isInSetup()
   {
      return inSetup;
   }

   /**
    * A FailureListener from initChildren ends listing silently. Any other throwable is reported
    * through fail, whose own FailureListener is swallowed. Both cases fall through to an empty
    * list, and the check context is popped on every path.
    */
   public final List listChildren()
   {
      assert (Debug.check(testNode.isTestNode()));
      testThread = Thread.currentThread();
      CheckContext.push(createCheckContext());
      testNode.setTestRunner(this);
      try
      {
         testNode.initChildren();
         return testNode.getChildren();
      }
      catch (FailureListener ignored)
      {
      }
      catch (Throwable t)
      {
         try
         {
            testNode.fail("Uncaught exception while listing children", t);
         }
         catch (FailureListener ignored)
         {
         }
      }
      finally
      {
         CheckContext.pop();
      }
      return Collections.EMPTY_LIST;
   }

   /**
    * Must be called on a node without a parent, as the assertion requires.
    */
   public void cleanUp()
   {
      assert (Debug.check(testNode.getParent() == null));
      testNode.cleanUpTestHierarchy();
   }

   public final void runTest()
   {
      assert (Debug.check(!testNode.isTestNode()));
      Debug.LOG.info((new StringBuilder()).append("Starting test ").append(testNode.getTestPath()).toString());
      testThread = Thread.currentThread();
      CheckContext.push(createCheckContext());
      testNode.setTestRunner(this);
      // The returned node, if any, sets up this descendant test before the body runs and tears it
      // down afterwards; null skips both steps.
      ChoiceValue runner = testNode.getRootTestForSetup();
      if (runner != null)
      {
         assert (Debug.check(!inSetup));
         // inSetup is true only while the descendant setup runs, so subclasses can tell via
         // isInSetup; the finally below resets it even when setup throws.
         inSetup = true;
         try
         {
            runner.setupDescendandTest(testNode);
         }
         catch (Throwable t)
         {
            // A failed setup ends the run here without body or tearDown. This inner finally undoes
            // setTestRunner, the context push and testThread, because the outer finally further
            // down is never reached on this path.
            try
            {
               testNode.fail("Uncaught exception while running test", t);
               return;
            }
            catch (FailureListener ignored)
            {
               return;
            }
            finally
            {
               testNode.setTestRunner(null);
               CheckContext.pop();
               testThread = null;
            }
         }
         finally
         {
            inSetup = false;
         }
      }
      // setUp is queued and not awaited, so it runs on the event thread while this thread moves on
      // to the body.
      postToEventThread(this::setUp);
      try
      {
         try
         {
            runTestBody();
         }
         catch (FailureListener ignored)
         {
         }
         catch (WaitTimeoutException ex)
         {
            // On a wait timeout, the stack of the thread named "main" is printed to standard
            // output before the test is failed, showing what that thread was doing.
            try
            {
               StackTraceElement stackTrace[] = getMainThreadStack();
               if (stackTrace != null)
               {
                  System.out.println("Stack trace for thread 'main':");
                  StackTraceElement elements[];
                  int count = (elements = stackTrace).length;
                  for (int i = 0; i < count; i++)
                  {
                     StackTraceElement e = elements[i];
                     System.out.println((new StringBuilder()).append("\tat ").append(e.toString()).toString());
                  }

               }
               testNode.fail("Timeout while running test", ex);
            }
            catch (FailureListener ignored)
            {
            }
         }
         catch (Throwable t)
         {
            try
            {
               testNode.fail("Uncaught exception while running test", t);
            }
            catch (FailureListener ignored)
            {
            }
         }
      }
      finally
      {
         Runnable nop = () ->
         {
         };
         // Let the event thread work off all posted tasks
         for (; pendingTasks.get() > 0; dispatcher.syncExec(nop))
         {
         }
         if (runner != null)
         {
            try
            {
               // The flag is true only if neither setup nor the body recorded any error so far.
               runner.tearDownDescendantTest(testNode, errorCount == 0);
            }
            catch (Throwable t1)
            {
               try
               {
                  testNode.fail("Uncaught exception while tearing down descendant test setup", t1);
               }
               catch (FailureListener ignored)
               {
               }
            }
         }
         postToEventThread(this::tearDown);
         // runOnEventThread blocks on a latch until its posted no-op has run, so this thread waits
         // on the event thread before unlinking the runner.
         runOnEventThread(nop);
         testNode.setTestRunner(null);
         CheckContext.pop();
         // A shouldFail test is expected to record errors: with errors it logs info, without them
         // it logs an error. Other tests log success, errors, or warnings only, in that order of
         // checks.
         if (testNode.shouldFail())
         {
            if (errorCount > 0)
            {
               Debug.LOG.info((new StringBuilder()).append("Test ").append(testNode.getTestPath()).append(" failed as it is expected to, with ").append(errorCount).append(" errors and ").append(warningCount).append(" warnings").toString());
            } else
            {
               Debug.LOG.error((new StringBuilder()).append("Test ").append(testNode.getTestPath()).append(" is marked shouldFail and did not fail - either what it captures has been fixed, in which case drop the mark, or it stopped reaching the behaviour it was written for").toString());
            }
         } else
         if (errorCount == 0 && warningCount == 0)
         {
            Debug.LOG.info((new StringBuilder()).append("Test ").append(testNode.getTestPath()).append(" completed successfully").toString());
         } else
         if (errorCount > 0)
         {
            Debug.LOG.error((new StringBuilder()).append("Test ").append(testNode.getTestPath()).append(" completed with ").append(errorCount).append(" errors and ").append(warningCount).append(" warnings").toString());
         } else
         {
            Debug.LOG.warning((new StringBuilder()).append("Test ").append(testNode.getTestPath()).append(" completed with ").append(warningCount).append(" warnings").toString());
         }
      }
      // Cleared only on this path; the setup-failure return clears it in its own finally.
      testThread = null;
   }

   protected void setUp()
   {
      assert (Debug.check(dispatcher.isEventDispatchThread()));
      getDispatcher().setUpTest(getTestNode());
   }

   protected void tearDown()
   {
      assert (Debug.check(dispatcher.isEventDispatchThread()));
      getDispatcher().tearDownTest(getTestNode());
   }

   /**
    * The new context is chained to the current one, so contexts pushed by nested runs stack.
    */
   protected CheckContext createCheckContext()
   {
      CheckContext parent = CheckContext.current();
      return new RunnerCheckContext(this, parent);
   }

   protected void runTestBody() throws WaitTimeoutException
   {
      testNode.run();
   }

   /**
    * Repeated failures are merged by the text of the first stack frame, so stackTrace must not be
    * empty. For example, a third failure at the same location raises the count to 3 and logs "(3
    * times)"; the fifth adds the notice that logging stops, and from the sixth on nothing is
    * logged. A new location is recorded through recordCheck and reported to the harness. Holding
    * the checks lock while recordCheck takes it again works because Java monitors are reentrant.
    */
   protected void recordAssertion(String message, AtomStore expression, Version result, String failureMessage, StackTraceElement stackTrace[])
   {
      String path = stackTrace[0].toString();
      synchronized (checks)
      {
         for (java.util.Iterator iterator = checks.iterator(); iterator.hasNext();)
         {
            CheckResult check = (CheckResult) iterator.next();
            if (check instanceof AssertionFailure)
            {
               AssertionFailure failure = (AssertionFailure) check;
               if (failure.getLocation().equals(path))
               {
                  failure.incrementCount();
                  if (failure.getCount() <= 5)
                  {
                     Debug.LOG.error((new StringBuilder()).append("Assertion at ").append(failure.getLocation()).append(" failed again for test ").append(testNode.getTestPath()).append(" (").append(failure.getCount()).append(" times)").append(failure.getCount() == 5 ? ". This assertion will no longer be logged." : "").toString());
                  }
                  return;
               }
            }
         }

         recordCheck(new AssertionFailure(message, expression.describe(), result, failureMessage, stackTrace));
         harness.recordFailedAssertion(path);
      }
   }

   protected void recordCheck(CheckResult check)
   {
      // While auto-correcting, a fixable check that has fixes is applied and downgraded to a
      // warning. It is neither stored nor counted as an error.
      if (harness.isAutoCorrecting())
      {
         if (check instanceof FixableCheck)
         {
            FixableCheck fix = (FixableCheck) check;
            if (!fix.getFixes().isEmpty())
            {
               testNode.autoCorrect(fix);
               testNode.warning("Auto corrected error");
               return;
            }
         }
      }
      synchronized (checks)
      {
         checks.add(check);
      }
      Severity severity = check.getSeverity();
      if (severity == Severity.ERROR)
      {
         // Tests marked shouldFail keep their errors out of the harness totals but still count
         // them locally, so the outcome logic in runTest can see them.
         if (!testNode.shouldFail())
            harness.countError();
         errorCount++;
         if (testNode.shouldFail())
            Debug.LOG.warning((new StringBuilder()).append("Check failed for test ").append(testNode.getTestPath()).append(": ").append(check.getMessage()).toString(), check.getException());
         else
            Debug.LOG.error((new StringBuilder()).append("Check failed for test ").append(testNode.getTestPath()).append(": ").append(check.getMessage()).toString(), check.getException());
         // A critical check throws FailureListener after it has been stored and counted; callers
         // such as runPosted, listChildren and runWithoutNewErrors catch it. Severities other than
         // ERROR and WARNING are stored but not counted.
         if (check.isCritical())
            throw new FailureListener(testNode, check);
      } else
      if (severity == Severity.WARNING)
      {
         if (!testNode.shouldFail())
            harness.countWarning();
         warningCount++;
         Debug.LOG.warning((new StringBuilder()).append("Check failed for test ").append(testNode.getTestPath()).append(": ").append(check.getMessage()).toString(), check.getException());
         if (check.isCritical())
            throw new FailureListener(testNode, check);
      }
   }

   /**
    * Must be called off the event thread and blocks until the runnable has run there. A
    * FailureListener thrown inside is captured and rethrown on the calling thread. The latch is
    * counted down in finally, so other throwables do not leave the caller waiting.
    */
   void runOnEventThread(final Runnable runnable)
   {
      assert (Debug.checkArgument(runnable != null));
      assert (Debug.check(!isOnEventThread()));
      final CountDownLatch latch = new CountDownLatch(1);
      final FailureListener fail[] = new FailureListener[1];
      postToEventThread(() ->
      {
         try
         {
            runnable.run();
         }
         catch (FailureListener ex)
         {
            fail[0] = ex;
            return;
         }
         finally
         {
            latch.countDown();
         }
      }
      );
      try
      {
         latch.await();
      }
      catch (InterruptedException ex)
      {
         testNode.fail("Error waiting for test event to complete on event thread", ex);
      }
      if (fail[0] != null)
         throw fail[0];
      else
         return;
   }

   protected void postToEventThread(Runnable runnable)
   {
      assert (Debug.check(runnable != null));
      assert (Debug.check(pendingTasks.get() >= 0));
      // Incremented before posting, so the drain loop in runTest counts the task even before the
      // event thread starts it.
      pendingTasks.incrementAndGet();
      dispatcher.asyncExec(() -> runPosted(runnable));
   }

   /**
    * pendingTasks is decremented in finally so the count falls even when the runnable throws. A
    * FailureListener is logged and swallowed here, while other throwables propagate to the
    * dispatcher.
    */
   private void runPosted(Runnable runnable)
   {
      assert (Debug.check(isOnEventThread()));
      assert (Debug.check(runnable != null));
      assert (Debug.check(pendingTasks.get() > 0));
      try
      {
         runnable.run();
         checkEventThread();
      }
      catch (FailureListener ex)
      {
         assert (Debug.check(ex.getTestNode() == testNode));
         Debug.LOG.info((new StringBuilder()).append("Critical test check failed while running test ").append(ex.getTestNode()).toString(), ex);
         return;
      }
      finally
      {
         pendingTasks.decrementAndGet();
      }
   }

   /**
    * Hook run after each posted task; the base version only asserts it is on the event thread.
    */
   protected void checkEventThread()
   {
      assert (Debug.check(isOnEventThread()));
   }

   public boolean isOnEventThread()
   {
      return dispatcher.isEventDispatchThread();
   }

   public boolean isOnTestThread()
   {
      return Thread.currentThread() == testThread;
   }

   public List copyChecks()
   {
      List list;
      synchronized (checks)
      {
         list = new ArrayList(checks);
      }
      return list;
   }

   /**
    * Judges success by errorCount alone. For example, if start is 2 and the runnable records one
    * error and then throws FailureListener, the count becomes 3 and the result is false.
    */
   boolean runWithoutNewErrors(Runnable runnable)
   {
      int start = errorCount;
      try
      {
         runnable.run();
      }
      catch (FailureListener ignored)
      {
      }
      return start == errorCount;
   }

   final CompletionListener wrapTask(CompletionListener listener)
   {
      assert (Debug.check(listener != null));
      return new TestRunnerClosure2(this, listener);
   }

   /**
    * Scans every live thread and returns the stack of the first one named "main", or null when no
    * such thread is alive.
    */
   public static StackTraceElement[] getMainThreadStack()
   {
      java.util.Iterator iterator = Thread.getAllStackTraces().entrySet().iterator();
      while (iterator.hasNext())
      {
         Map.Entry entry = (Map.Entry) iterator.next();
         if ("main".equals(((Thread) entry.getKey()).getName()))
            return (StackTraceElement[]) entry.getValue();
      }
      return null;
   }

   private final ChoiceValue testNode;
   private final TestHarness harness;
   private final EventDispatcher dispatcher;
   /**
    * Guarded by synchronizing on the list itself; copyChecks hands out a snapshot taken under that
    * lock.
    */
   private final List checks = new ArrayList();
   /**
    * Counts errors even for shouldFail tests, unlike the harness totals.
    */
   private int errorCount;
   private int warningCount;
   private boolean inSetup;
   /**
    * Number of tasks posted but not yet finished on the event thread; it never goes below zero, as
    * the assertions require.
    */
   private final AtomicInteger pendingTasks = new AtomicInteger(0);
   /**
    * Set at the start of listChildren and runTest and compared by isOnTestThread.
    */
   private Thread testThread;
   
}
