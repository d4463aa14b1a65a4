package com.drarovan.base.test.client;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import unnamed.TaskContext;

/** A test client of an application process that the test run started; it ends the process when done with it. */
public class ProcessTestClient extends TestClient
{
   public ProcessTestClient(final TaskContext g, final Socket socket, final Process process, final String appName,
                            final String clientName, final String token) throws IOException
   {
      super(g, socket, true, appName, clientName, token);
      this.process = process;
   }

   public Process process()
   {
      return process;
   }

   /** Asks the application to exit, then ends it where it does not within the given seconds. */
   public void exitProcess(final double seconds) throws InterruptedException
   {
      exitAndDisconnect();
      if(!process.waitFor((long)(seconds * 1000.0), TimeUnit.MILLISECONDS))
      {
         process.descendants().forEach(ProcessHandle::destroyForcibly);
         process.destroyForcibly();
      }
   }

   private final Process process;
}
