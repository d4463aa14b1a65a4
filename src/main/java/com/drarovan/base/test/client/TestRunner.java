package com.drarovan.base.test.client;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Checks;
import unnamed.CursorData;
import unnamed.TaskContext;
import unnamed.TaskQueue;

/**
 * Runs tests in the application from outside it. A runner either knows how to reach the application itself
 * (overriding {@link #start}, as {@link AttachOrLaunchRunner} does) or is given a launcher that does; {@link #execute}
 * starts the clients, runs the tests that the options select on them, writes the results file and compares it with
 * the baseline results, where the options name one.
 */
public class TestRunner
{
   protected TestRunner()
   {
      this.launcher = null;
      this.options = new TestOptions();
   }

   protected TestRunner(final TestRunner launcher, final TestOptions options)
   {
      this.launcher = launcher;
      this.options = options;
   }

   /** True when the runner can start the application (it is not only attaching to a running one). */
   public boolean hasCommand()
   {
      return launcher != null && launcher.hasCommand();
   }

   /** True when one application runs all tests (then the tests run one after another). */
   protected boolean isReusable()
   {
      return launcher == null || launcher.isReusable();
   }

   /** How many applications run the tests side by side. */
   protected int instanceCount()
   {
      if(launcher != null)
         return launcher.instanceCount();
      return isReusable() ? 1 : options.getParallelism();
   }

   /** Connects a client to an application, starting one where needed. */
   public TestClient start(final TaskContext g) throws IOException
   {
      if(launcher == null)
         throw new IOException("This test runner has no way to reach the application");
      return launcher.start(g);
   }

   /** Ends what the runner started. */
   public void cleanup()
   {
      if(launcher != null)
         launcher.cleanup();
   }

   /** Runs the selected tests; true when none failed (with a baseline: when none that passed there failed now). */
   public boolean execute()
   {
      final TaskQueue main = new TaskQueue("Test runner");
      main.start();
      final TestExecutor executor = new TestExecutor(options);
      final List<TestClient> clients = new ArrayList<>();
      try
      {
         for(int i = 0, count = instanceCount(); i < count; i++)
         {
            try
            {
               final TestClient client = start(main);
               clients.add(client);
               executor.execute(client);
            }
            catch(IOException e)
            {
               Checks.LOG.error("Could not start or reach application " + i + " for the tests", e);
            }
         }
         if(clients.isEmpty())
            return false;
         executor.awaitCompletion(0);
         final List<TestRun> results = executor.results();
         final int regressions = compareWithBaseline(results);
         final File file = resultsFile();
         try
         {
            ResultFileFormat.getDefault().write(file, results);
            onResultsFile(file);
         }
         catch(IOException e)
         {
            Checks.LOG.error("Could not write the test results to " + file, e);
         }
         Checks.LOG.info(results.size() + " tests run, " + executor.failureCount() + " failed"
            + (regressions >= 0 ? ", " + regressions + " of them passed in the baseline" : ""));
         return regressions >= 0 ? regressions == 0 : executor.failureCount() == 0;
      }
      catch(InterruptedException e)
      {
         Thread.currentThread().interrupt();
         return false;
      }
      finally
      {
         for(final TestClient client : clients)
         {
            if(client instanceof ProcessTestClient process)
            {
               try
               {
                  process.exitProcess(30.0);
               }
               catch(InterruptedException e)
               {
                  Thread.currentThread().interrupt();
               }
            }
         }
         cleanup();
         main.shutdown();
      }
   }

   private File resultsFile()
   {
      final String name = options.getResultsFile() != null ? options.getResultsFile()
         : "test-results." + ResultFileFormat.getDefault().getExtension();
      if(new File(name).isAbsolute())
         return new File(name);
      final CursorData resolved = resolveFile(name);
      return resolved != null ? resolved.toFile() : new File(name).getAbsoluteFile();
   }

   /** Logs the tests whose state differs from the baseline; the count of regressions, or -1 without a baseline. */
   private int compareWithBaseline(final List<TestRun> results)
   {
      final String baseline = options.getBaselineFile();
      if(baseline == null || !new File(baseline).isFile())
         return -1;
      final Map<String, TestState> before;
      try
      {
         before = ResultFileFormat.getDefault().read(new File(baseline));
      }
      catch(IOException e)
      {
         Checks.LOG.error("Could not read the baseline results " + baseline, e);
         return -1;
      }
      int regressions = 0;
      for(final TestRun run : results)
      {
         final TestState was = before.get(run.path());
         if(was == TestState.PASSED && run.state() != TestState.PASSED)
         {
            regressions++;
            Checks.LOG.error("Regression: " + run.path() + " passed in " + baseline + " and is " + run.state() + " now");
         }
         else if(was == TestState.FAILED && run.state() == TestState.PASSED)
            Checks.LOG.info("Fixed: " + run.path() + " failed in " + baseline + " and passes now");
      }
      return regressions;
   }

   /** Told of the results file once it is written. */
   protected void onResultsFile(final File file)
   {
      Checks.LOG.info("Test results written to " + file.getAbsolutePath());
   }

   /** Where a file of the run named by a relative path goes (null: the working folder). */
   protected CursorData resolveFile(final String path)
   {
      return CursorData.fromPath(new File(path).getAbsolutePath());
   }

   private final TestRunner launcher;
   protected final TestOptions options;
}
