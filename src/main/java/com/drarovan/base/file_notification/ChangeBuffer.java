package com.drarovan.base.file_notification;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.Checks;

/**
 * Collects the file changes that a watcher reports and, once no change came for the delay (a file being copied
 * reports many), calls {@link #onChangesReady()} on the executor; the owner then takes the collected changes with
 * {@link #drainChanges()}. A pending path (a file still being written) is collected without restarting the delay.
 */
public abstract class ChangeBuffer
{
   private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r ->
   {
      final Thread thread = new Thread(r, "File change buffer timer");
      thread.setDaemon(true);
      return thread;
   });

   private final Executor executor;
   private final long delayMillis;
   private ChangeSet changes = new ChangeSet();
   private ScheduledFuture<?> flush;

   protected ChangeBuffer(final Executor executor, final long delayMillis)
   {
      assert Checks.check(executor != null);
      assert Checks.check(delayMillis >= 0);
      this.executor = executor;
      this.delayMillis = delayMillis;
   }

   public void markCreated(final String path)
   {
      add(path, ChangeSet.Kind.CREATED, true);
   }

   public void markChanged(final String path)
   {
      add(path, ChangeSet.Kind.MODIFIED, true);
   }

   public void markDeleted(final String path)
   {
      add(path, ChangeSet.Kind.DELETED, true);
   }

   /** Collects a change of a file that is still being written; it is handed on with the next changes. */
   public void markPending(final String path)
   {
      add(path, ChangeSet.Kind.MODIFIED, false);
   }

   private synchronized void add(final String path, final ChangeSet.Kind kind, final boolean restartDelay)
   {
      changes.add(new File(path), kind);
      if (restartDelay)
      {
         if (flush != null)
            flush.cancel(false);
         flush = TIMER.schedule(() -> executor.execute(this::onChangesReady), delayMillis, TimeUnit.MILLISECONDS);
      }
   }

   /** The changes collected since the last call, or null when there are none. */
   public synchronized ChangeSet drainChanges()
   {
      if (changes.isEmpty())
         return null;
      final ChangeSet result = changes;
      changes = new ChangeSet();
      return result;
   }

   /** Called on the executor once the changes have settled for the delay. */
   protected abstract void onChangesReady();
}
