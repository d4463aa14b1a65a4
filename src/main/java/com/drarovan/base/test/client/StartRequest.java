/*
 * Writes request byte 4 and the test path, then reads the run's messages until its result message,
 * adding each other message to the test. The outcome is applied on the client's main thread: a
 * failed run, a completed run with its result, or a crash when reading fails.
 */
package com.drarovan.base.test.client;

import java.io.IOException;

import com.drarovan.base.async.CompletionListener;
import unnamed.TestMessage;

/**
 * Asks the server to run a test by its path, then reads the messages of the run up to its result and hands them
 * to the client's main thread.
 */
final class StartRequest implements PendingRequest
{
   StartRequest(final TestClient client, final String path, final TestRun test, final CompletionListener listener)
   {
      this.client = client;
      this.path = path;
      this.test = test;
      this.listener = listener;
   }

   @Override
   public void send() throws IOException
   {
      client.out.writeByte(4);
      client.out.writeString(path);
   }

   @Override
   public void onSent()
   {
      TestMessage notStarted = null;
      try
      {
         while(true)
         {
            final TestMessage message = client.readMessage();
            if(message.isResult())
            {
               // Copied to a final local because the lambda captures it while notStarted is still
               // reassigned in the loop.
               final TestMessage reason = notStarted;
               client.runOnMainThread(() -> {
                  // A NOT_RUN result after an error means the test never started, so the first
                  // error fails the run instead of the result.
                  if(message.state() == TestState.NOT_RUN.ordinal() && reason != null)
                     client.failRun(test, reason, listener);
                  else
                  {
                     test.setResult(message);
                     if(test.state() == TestState.FAILED && reason != null)
                        test.setError(reason);
                     client.completeRun(test, listener);
                  }
               });
               return;
            }
            // Only the first error is kept as the reason; later ones still go into the test's
            // messages.
            if(message.isError() && notStarted == null)
               notStarted = message;
            test.addMessage(message);
         }
      }
      catch(IOException e)
      {
         onError(e);
      }
   }

   @Override
   public void onError(final IOException error)
   {
      client.runOnMainThread(() -> client.crashRun(new CrashEvent(test, error), listener));
   }

   private final TestClient client;
   private final String path;
   private final TestRun test;
   private final CompletionListener listener;
}
