package com.drarovan.base.testing;

import com.drarovan.base.async.CompletionListener;
import unnamed.CheckResult;
import unnamed.Severity;

/** Hands a task's completion on to its listener; a failure of the task becomes an error of the running test. */
final class TestRunnerClosure2 implements CompletionListener
{
   TestRunnerClosure2(final AttachOrLaunchRunner runner, final CompletionListener listener)
   {
      this.runner = runner;
      this.listener = listener;
   }

   @Override
   public void taskCompleted()
   {
      listener.taskCompleted();
   }

   @Override
   public void onFailure(final Exception error)
   {
      try
      {
         runner.recordCheck(new CheckResult(Severity.ERROR, "Task failed: " + error.getMessage(), error, false));
      }
      finally
      {
         listener.onFailure(error);
      }
   }

   private final AttachOrLaunchRunner runner;
   private final CompletionListener listener;
}
