package com.drarovan.base.test.client;

import unnamed.TestMessage;
import unnamed.TestTimeout;

/**
 * A test (a leaf of the test tree) and the state of its run from this client: not run, queued, running, passed or
 * failed; its duration, and the error or timeout that failed it.
 */
public abstract class TestRun extends TestNode
{
   protected TestRun(final String name, final String path, final String reference, final String description,
                     final double duration, final boolean skipped, final int state, final boolean failed)
   {
      super(name, path, reference, description);
      this.duration = duration;
      this.skipped = skipped;
      this.state = state >= 0 && state < TestState.values().length ? TestState.values()[state] : TestState.NOT_RUN;
      this.failed = failed;
   }

   public synchronized TestState state()
   {
      return state;
   }

   public synchronized void setState(final TestState state)
   {
      this.state = state;
   }

   /** Makes the run fresh for running again. */
   public synchronized void reset()
   {
      state = TestState.QUEUED;
      error = null;
      timeout = null;
      failed = false;
   }

   public synchronized double duration()
   {
      return duration;
   }

   /** True when the server skips the test (it is disabled). */
   public boolean isSkipped()
   {
      return skipped;
   }

   /** Takes the result message that ends a run. */
   public synchronized void setResult(final TestMessage result)
   {
      assert result.isResult();
      final int ordinal = result.state();
      state = ordinal >= 0 && ordinal < TestState.values().length ? TestState.values()[ordinal] : TestState.FAILED;
      duration = result.duration();
      failed = state == TestState.FAILED;
   }

   public synchronized void setError(final TestMessage error)
   {
      this.error = error;
      this.state = TestState.FAILED;
      this.failed = true;
      addMessage(error);
   }

   public synchronized TestMessage error()
   {
      return error;
   }

   public synchronized boolean isComplete()
   {
      return state == TestState.PASSED || state == TestState.FAILED;
   }

   public synchronized boolean hasTimeout()
   {
      return timeout != null;
   }

   public synchronized void setTimeout(final TestTimeout timeout)
   {
      this.timeout = timeout;
      this.state = TestState.FAILED;
      this.failed = true;
   }

   public synchronized TestTimeout timeout()
   {
      return timeout;
   }

   /** The seconds the client waits for the run before it takes the test as hung (0: no limit). */
   public synchronized double timeoutSeconds()
   {
      return timeoutSeconds;
   }

   public synchronized void setTimeoutSeconds(final double seconds)
   {
      this.timeoutSeconds = seconds;
   }

   private double duration;
   private final boolean skipped;
   private TestState state;
   private boolean failed;
   private TestMessage error;
   private TestTimeout timeout;
   private double timeoutSeconds;
}
