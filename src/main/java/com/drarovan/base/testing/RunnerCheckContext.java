package com.drarovan.base.testing;

import unnamed.AtomStore;
import unnamed.CheckContext;
import unnamed.Version;

/** The check context of a running test: failed assertions of its thread are recorded as checks of the test. */
class RunnerCheckContext extends CheckContext
{
   RunnerCheckContext(final AttachOrLaunchRunner runner, final CheckContext parent)
   {
      super(parent);
      this.runner = runner;
   }

   @Override
   public void assertionFailed(final String message, final AtomStore expression, final Version result,
                               final String failureMessage, final StackTraceElement[] stackTrace)
   {
      runner.recordAssertion(message, expression, result, failureMessage, stackTrace);
   }

   private final AttachOrLaunchRunner runner;
}
