/*
 * Starts the whole program on its own thread, passing its data directory and telemetry address as
 * system properties, and runs a local HTTP server that records each request body it receives. The
 * test waits for the first report and asks the controller to quit. It then waits for the program
 * to return and checks the last report. The finally block stops the server and clears both
 * properties, so later tests in the same JVM start without them.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** The program reports its start to the telemetry server that the setting names, and its session when it quits. */
class TelemetryStartTest
{
   @TempDir
   Path dir;

   @Test
   void theStartAndTheSessionReachTheTelemetryServer() throws Exception
   {
      final List<String> reports = new CopyOnWriteArrayList<>();
      // Port 0 lets the system pick a free port, which is read back into the telemetry URL below.
      final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/telemetry", exchange -> {
         // Requests come in on the server's threads while the test thread reads the list, which is
         // why the list is a CopyOnWriteArrayList.
         reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
         exchange.sendResponseHeaders(200, -1);
         exchange.close();
      });
      server.start();
      System.setProperty("dataDir", dir.toString());
      System.setProperty("telemetryServer", "http://127.0.0.1:" + server.getAddress().getPort() + "/telemetry");
      // Carries the exit status out of the lambda; the -1 stays if run has not returned within the
      // join, and then the status check fails.
      final int[] status = {-1};
      final Thread program = new Thread(() -> status[0] = DrarovanStudioMain.run(new String[0]));
      try
      {
         program.start();
         // Polls every 50 ms for up to 20 seconds; if no report arrives, getFirst throws on the
         // empty list and the test fails.
         for(final long end = System.currentTimeMillis() + 20_000; reports.isEmpty() && System.currentTimeMillis() < end;)
            Thread.sleep(50);
         assertTrue(reports.getFirst().contains("\"application_start\""));
         AppController.getInstance().quit();
         program.join(20_000);
         assertEquals(0, status[0]);
         assertTrue(reports.getLast().contains("\"session_duration\""));
      }
      finally
      {
         server.stop(0);
         System.clearProperty("dataDir");
         System.clearProperty("telemetryServer");
      }
   }
}
