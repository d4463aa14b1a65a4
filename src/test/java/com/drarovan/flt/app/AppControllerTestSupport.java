package com.drarovan.flt.app;

import com.drarovan.base.async.ResultListener;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Starts the application on a data folder of its own, and ends it again. */
final class AppControllerTestSupport
{
   private AppControllerTestSupport()
   {
   }

   static AppController start(final File dataDirectory)
   {
      final AppController app = new AppController(dataDirectory);
      app.start();
      return app;
   }

   static void stop(final AppController app) throws InterruptedException
   {
      // The application is disposed only after it has quit and its event thread has ended.
      app.quit();
      app.awaitEventThreadEnd();
      app.dispose();
   }

   /** A callback whose future completes with the result (or the failure). */
   static final class Result implements ResultListener
   {
      final CompletableFuture<Object> future = new CompletableFuture<>();

      @Override
      public void onSuccess(final Object result)
      {
         future.complete(result);
      }

      @Override
      public void onFailure(final Exception error)
      {
         future.completeExceptionally(error);
      }

      Object get() throws Exception
      {
         // The ten-second bound turns a callback that never comes into a TimeoutException instead
         // of a hang.
         return future.get(10, TimeUnit.SECONDS);
      }
   }
}
