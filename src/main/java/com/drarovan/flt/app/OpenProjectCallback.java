package com.drarovan.flt.app;

import java.util.function.Consumer;

import com.drarovan.base.async.ResultListener;

import unnamed.Checks;

/**
 * Tells the debug agent how opening a project ended: null once it is open, or why it could not be opened.
 */
final class OpenProjectCallback implements ResultListener
{
   OpenProjectCallback(final DebugAgentHost host, final Consumer onDone)
   {
      assert Checks.check(host != null);
      assert Checks.check(onDone != null);
      this.host = host;
      this.onDone = onDone;
   }

   @Override
   public void onSuccess(final Object result)
   {
      onDone.accept(null);
   }

   @Override
   public void onFailure(final Exception error)
   {
      Checks.log.warn("agent-debug: could not open a project: " + error);
      onDone.accept(error.getMessage() != null ? error.getMessage() : error.toString());
   }

   final DebugAgentHost host;
   private final Consumer onDone;
}
