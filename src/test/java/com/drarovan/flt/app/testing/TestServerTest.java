/*
 * Each test starts an AppController on a fresh temporary data directory, opens the in-app
 * TestServer on a free port and talks to it over loopback. Each finally block shuts things down in
 * one order: the client task queue, the server, quit, a wait for the event thread, then dispose.
 * The first test lists and runs the Smoke category through a TestExecutor. The second drives a
 * TestRunner whose results file is also its baseline. The third points the app at shipped test
 * data through a system property, and the fourth checks that a handshake in another role is
 * refused.
 */
package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.test.client.TestClient;
import com.drarovan.base.test.client.TestExecutor;
import com.drarovan.base.test.client.TestOptions;
import com.drarovan.base.test.client.TestRun;
import com.drarovan.base.test.client.TestRunner;
import com.drarovan.base.test.client.TestState;
import com.drarovan.flt.app.AppController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.TaskContext;
import unnamed.TaskQueue;

/** The in-app test server as the start opens it, and the test client that runs its tests. */
class TestServerTest
{
   @TempDir
   File dataDirectory;

   @Test
   void theClientRunsTheInAppTestsAndGetsTheirResults() throws Exception
   {
      final AppController app = new AppController(dataDirectory);
      app.start();
      // Port 0 asks for any free port, which the client reads back through getPort.
      final TestServer server = TestServer.start(app, 0, "TestBot0");
      final TaskQueue main = new TaskQueue("test client main");
      // The client is handed this started queue to work on, and the queue is shut down first in
      // the finally block.
      main.start();
      try
      {
         final TestClient client = TestClient.connectLocal(main, server.getPort(), "Drarovan Studio", "junit", "");
         assertEquals("Drarovan Studio", client.sampleName());
         assertNotNull(client.root().findChild("Smoke"));
         // Test paths run category, class, method, so the tree holds the methods of SmokeTests
         // under Smoke.
         assertTrue(client.contains("Smoke/SmokeTests/newProjectIsOpen"));

         final TestOptions options = new TestOptions();
         options.setTests("Smoke");
         options.setTestTimeout(60.0);
         final TestExecutor executor = new TestExecutor(options);
         executor.execute(client);
         // Waits up to 120 seconds for the whole category, longer than the 60-second per-test
         // limit set above; false means the run did not end in time.
         assertTrue(executor.awaitCompletion(120.0), "the tests did not finish");

         final Map<String, TestRun> results = new HashMap<>();
         // Results are keyed by bare method name, so a missing key means the test never ran.
         for(final TestRun run : executor.results())
            results.put(run.name(), run);
         assertEquals(TestState.PASSED, results.get("newProjectIsOpen").state(), () -> messages(results, "newProjectIsOpen"));
         // This test is marked shouldFail, so its failing check makes it PASSED, while the check's
         // own text is still kept among its messages, as the next assertion shows.
         assertEquals(TestState.PASSED, results.get("aFailedCheckFailsTheTest").state(),
            () -> messages(results, "aFailedCheckFailsTheTest"));
         assertTrue(results.get("aFailedCheckFailsTheTest").messages().stream()
            .anyMatch(m -> m.text().contains("one equals two")));
         // An uncaught exception gives FAILED and an error message that carries the exception's
         // text.
         assertEquals(TestState.FAILED, results.get("anExceptionFailsTheTest").state());
         assertTrue(results.get("anExceptionFailsTheTest").messages().stream()
            .anyMatch(m -> m.isError() && m.text().contains("thrown on purpose")));
         // A disabled test leaves no entry in the results.
         assertTrue(!results.containsKey("disabledTestIsSkipped"), "a disabled test was run");
      }
      finally
      {
         main.shutdown();
         server.close();
         app.quit();
         app.awaitEventThreadEnd();
         app.dispose();
      }
   }

   @Test
   void aRunWrittenIntoItsBaselineReportsATestThatPassedThereAsRegressedAndWritesItsError() throws Exception
   {
      final AppController app = new AppController(dataDirectory);
      app.start();
      final TestServer server = TestServer.start(app, 0, null);
      final File results = new File(dataDirectory, "1.0.0.tsv");
      // Seeds the file with one tab-separated line that records this test as PASSED; the runner
      // reads it as the baseline, and its own results go to the same file.
      Files.writeString(results.toPath(), "Smoke/SmokeTests/anExceptionFailsTheTest\tPASSED\t1.0\t\n");
      try
      {
         // as the regression runner runs again with the same build: the baseline is the file the results go to
         assertFalse(new TestRunner()
         {
            {
               // The instance initializer fills the runner's inherited options before execute is
               // called.
               options.setTests("Smoke/SmokeTests/anExceptionFailsTheTest");
               options.setResultsFile(results.getPath());
               options.setBaselineFile(results.getPath());
            }

            // The runner calls start to get its client, which here connects over the given task
            // context to the local server's port.
            @Override
            public TestClient start(final TaskContext g) throws IOException
            {
               return TestClient.connectLocal(g, server.getPort(), "Drarovan Studio", "junit", "");
            }
         }.execute());
         final String line = Files.readString(results.toPath());
         // The rewritten file must hold the FAILED state and the exception text; the file content
         // doubles as the failure message.
         assertTrue(line.contains("\tFAILED\t") && line.contains("thrown on purpose"), line);
      }
      finally
      {
         server.close();
         app.quit();
         app.awaitEventThreadEnd();
         app.dispose();
      }
   }

   @Test
   void aTestPerDataFileLoadsTheShippedPreferences() throws Exception
   {
      // Set before the controller is built and started, and cleared in finally so later tests in
      // the JVM do not inherit it.
      System.setProperty("testDataDir", new File("src/test/resources/bwtest-data").getAbsolutePath());
      final AppController app = new AppController(dataDirectory);
      app.start();
      final TestServer server = TestServer.start(app, 0, null);
      final TaskQueue main = new TaskQueue("test client main");
      main.start();
      try
      {
         final TestClient client = TestClient.connectLocal(main, server.getPort(), "Drarovan Studio", "junit", "");
         // One segment more than the Smoke paths: the data file name sits between class and
         // method, so each data file yields its own test.
         final String path = "Platform/LoadPreferencesTest/default.prefs/testLoadPreferences";
         assertTrue(client.contains(path), "no test " + path);
         final TestOptions options = new TestOptions();
         options.setTests(path);
         final TestExecutor executor = new TestExecutor(options);
         executor.execute(client);
         assertTrue(executor.awaitCompletion(60.0));
         // Exactly one result shows that the path selected a single test for a single data file.
         assertEquals(1, executor.results().size());
         assertEquals(TestState.PASSED, executor.results().get(0).state(), () -> executor.results().get(0).messages().toString());
      }
      finally
      {
         System.clearProperty("testDataDir");
         main.shutdown();
         server.close();
         app.quit();
         app.awaitEventThreadEnd();
         app.dispose();
      }
   }

   @Test
   void aClientOfAnotherProtocolIsRefused() throws Exception
   {
      final AppController app = new AppController(dataDirectory);
      app.start();
      final TestServer server = TestServer.start(app, 0, null);
      try(java.net.Socket socket = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), server.getPort()))
      {
         // The handshake is made in the role agent rather than the client's, and it fails with an
         // IOException.
         assertThrows(IOException.class, () -> unnamed.Handshake.start(socket, "agent", "junit"));
      }
      finally
      {
         server.close();
         app.quit();
         app.awaitEventThreadEnd();
         app.dispose();
      }
   }

   /**
    * Builds the failure text for an assertion: the test's messages as a list, or a note that the
    * test did not run; it is only evaluated when an assertion fails.
    */
   private static String messages(final Map<String, TestRun> results, final String name)
   {
      final TestRun run = results.get(name);
      return run == null ? name + " did not run" : String.valueOf(List.copyOf(run.messages()));
   }
}
