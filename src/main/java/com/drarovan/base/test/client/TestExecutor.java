/*
 * Shares one queue of test paths among the clients handed to execute; each client runs one test at
 * a time on its task context's thread and takes the next when its run finishes. Queue, results,
 * attempt counts, client set and running count are guarded by the executor's lock, and the latch
 * opens when no test runs and either the queue is empty or no client is left.
 */
package com.drarovan.base.test.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.drarovan.base.async.CompletionListener;
import unnamed.Checks;
import unnamed.ErrorText;
import unnamed.TestMessage;

/**
 * Runs the tests that the options select on the clients handed to it ({@link #execute}): each client runs one test
 * at a time and takes the next from a queue that all share, on its task context's thread. A test that crashed the
 * application or hung is queued again, as often as the options allow, for a client still connected.
 */
public class TestExecutor
{
   public TestExecutor(final TestOptions options)
   {
      this(options, new TestHooks()
      {
      });
   }

   public TestExecutor(final TestOptions options, final TestHooks hooks)
   {
      this.options = options;
      this.hooks = hooks;
   }

   /** Starts running the selected tests on the client. */
   public void execute(final TestClient client)
   {
      client.setExecutor(this);
      synchronized(this)
      {
         clients.add(client);
      }
      client.taskContext().asyncExec(() -> {
         hooks.checkConnected(client, this);
         select(client);
         runNext(client);
      });
   }

   private synchronized void select(final TestClient client)
   {
      // Only the first client to get here selects, from its own tree; later clients share the
      // queue it filled.
      if(selected)
         return;
      selected = true;
      for(final TestRun leaf : client.root().leaves())
      {
         if(options.selects(leaf.path()) && !leaf.isSkipped())
         {
            pending.add(leaf.path());
            // Filling results here fixes their order to tree order, since a later put for the same
            // path keeps its place in the LinkedHashMap.
            results.put(leaf.path(), leaf);
         }
      }
      Checks.LOG.info("Selected " + pending.size() + " tests to run");
   }

   private void runNext(final TestClient client)
   {
      final String path;
      final TestRun run;
      synchronized(this)
      {
         // A client that lost its connection takes no more tests; removing it may open the latch
         // when it was the last.
         if(client.isConnectionLost())
         {
            clients.remove(client);
            checkFinished();
            return;
         }
         path = pending.poll();
         if(path == null)
         {
            checkFinished();
            return;
         }
         // Each client has its own tree, so the path is looked up again in this client's root.
         run = find(client.root(), path);
         if(run == null)
         {
            Checks.LOG.warn("The application has no test " + path);
            runNext(client);
            return;
         }
         // Counted before the lock is released, so another client's checkFinished cannot see zero
         // running while this test is about to start.
         running++;
         attempts.merge(path, 1, Integer::sum);
      }
      hooks.checkStart(run, this);
      run.reset();
      run.setTimeoutSeconds(options.getTestTimeout());
      run.setState(TestState.RUNNING);
      client.start(run, new CompletionListener()
      {
         @Override
         public void taskCompleted()
         {
            finished(client, run);
         }

         @Override
         public void onFailure(final Exception error)
         {
            run.setError(new TestMessage(TestMessage.Kind.ERROR, ErrorText.describe(error)));
            finished(client, run);
         }
      });
      hooks.checkRunning(run, client, this);
   }

   private void finished(final TestClient client, final TestRun run)
   {
      hooks.checkFinished(run, client, this);
      synchronized(this)
      {
         running--;
         results.put(run.path(), run);
         final boolean crashed = run.hasTimeout() || client.isConnectionLost();
         // attempts already counts this start, so with a retry count of 1 a first crash (1 ≤ 1)
         // queues the path again and a second (2 > 1) does not: at most retries + 1 starts.
         if(crashed && attempts.getOrDefault(run.path(), 0) <= options.getRetryCount())
            pending.add(run.path());
      }
      Checks.LOG.info("Test " + run.path() + ": " + run.state() + " in " + run.duration() + " secs.");
      // When this client's connection was lost, runNext drops it and leaves a requeued path to the
      // other clients.
      runNext(client);
   }

   private static TestRun find(final GroupNode group, final String path)
   {
      for(final TestRun leaf : group.leaves())
         if(leaf.path().equals(path))
            return leaf;
      return null;
   }

   private void checkFinished()
   {
      assert Thread.holdsLock(this);
      // && binds tighter than ||: done when nothing runs and either no client is left or the
      // selection was made and the queue is empty.
      if(running == 0 && (clients.isEmpty() || selected && pending.isEmpty()))
         done.countDown();
   }

   public void onRootChanged(final TestClient client)
   {
      Checks.LOG.info("The test tree of " + client + " changed");
   }

   public void onHang(final TestClient client)
   {
      Checks.LOG.warn("A test hung on " + client + "; its connection is closed");
   }

   public void onDisconnected(final TestClient client)
   {
      synchronized(this)
      {
         clients.remove(client);
         checkFinished();
      }
   }

   /** Waits until every selected test has run (or no client is left to run them); false on timeout. */
   public boolean awaitCompletion(final double seconds) throws InterruptedException
   {
      // Zero or a negative value waits without limit.
      if(seconds <= 0)
      {
         done.await();
         return true;
      }
      return done.await((long)(seconds * 1000.0), TimeUnit.MILLISECONDS);
   }

   /** The selected tests with the state of their last run, in tree order. */
   public synchronized List<TestRun> results()
   {
      return new ArrayList<>(results.values());
   }

   public synchronized int failureCount()
   {
      int count = 0;
      for(final TestRun run : results.values())
         if(run.state() != TestState.PASSED)
            count++;
      return count;
   }

   private final TestOptions options;
   private final TestHooks hooks;
   private final ArrayDeque<String> pending = new ArrayDeque<>();
   private final Map<String, TestRun> results = new LinkedHashMap<>();
   /**
    * Starts of each path over all clients, never reset, for the retry limit.
    */
   private final Map<String, Integer> attempts = new HashMap<>();
   private final Set<TestClient> clients = new HashSet<>();
   /**
    * Counted down by checkFinished; further countDown calls after it opens do nothing.
    */
   private final CountDownLatch done = new CountDownLatch(1);
   private boolean selected;
   private int running;
}
