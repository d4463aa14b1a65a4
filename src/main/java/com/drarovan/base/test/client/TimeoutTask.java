package com.drarovan.base.test.client;

import java.util.TimerTask;

import com.drarovan.base.async.CompletionListener;

/** Fires when a test did not complete in time: the client then takes it as hung. */
final class TimeoutTask extends TimerTask
{
   TimeoutTask(final TestClient client, final TestRun test, final CompletionListener listener, final double seconds)
   {
      this.client = client;
      this.test = test;
      this.listener = listener;
      this.seconds = seconds;
   }

   @Override
   public void run()
   {
      client.runOnMainThread(() -> client.timeoutRun(test, listener, seconds));
   }

   private final TestClient client;
   private final TestRun test;
   private final CompletionListener listener;
   private final double seconds;
}
