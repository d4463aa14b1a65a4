package com.drarovan.base.test.client;

/** An application that a {@link ProcessLauncher} started (or found running at its port): its number, port and client. */
public final class LaunchedProcess
{
   LaunchedProcess(final int instance, final int port, final AttachOrLaunchRunner runner, final TestClient client)
   {
      this.instance = instance;
      this.port = port;
      this.runner = runner;
      this.client = client;
   }

   public int instance()
   {
      return instance;
   }

   public int port()
   {
      return port;
   }

   public TestClient client()
   {
      return client;
   }

   /** Ends the application's process where it still runs. */
   void cleanup()
   {
      runner.cleanup();
   }

   private final int instance;
   private final int port;
   private final AttachOrLaunchRunner runner;
   private final TestClient client;
}
