/*
 * Tests the file system watcher and the change buffer that collects what it reports. The first
 * test watches a temporary folder, writes a file into a subfolder, and waits until the buffer
 * reports its changes ready after the settle delay. The second marks changes by hand and checks
 * that only the last change of each file is kept.
 */
package com.drarovan.base.file_notification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSystemWatcherTest
{
   @TempDir
   Path dir;

   /** A buffer that counts down when its changes have settled. */
   private static final class Buffer extends ChangeBuffer
   {
      /**
       * Opened once by onChangesReady, so a test can wait for the settled batch.
       */
      final CountDownLatch ready = new CountDownLatch(1);

      Buffer(final long delay)
      {
         // Runnable::run runs the buffer's work on whatever thread hands it over.
         super(Runnable::run, delay);
      }

      @Override
      protected void onChangesReady()
      {
         ready.countDown();
      }
   }

   @Test
   void changesInWatchedFoldersReachTheBufferOnceSettled() throws Exception
   {
      final Buffer buffer = new Buffer(200);
      final FileSystemWatcher watcher = new FileSystemWatcher("test watcher");
      try
      {
         // Created and modified events feed the buffer; moves are ignored.
         watcher.addListener(new FileChangeListener()
         {
            @Override
            public void onCreated(final FileSystemWatcher w, final String path)
            {
               buffer.markCreated(path);
            }

            @Override
            public void onModified(final FileSystemWatcher w, final String path)
            {
               buffer.markChanged(path);
            }

            @Override
            public void onDeleted(final FileSystemWatcher w, final String path)
            {
               buffer.markDeleted(path);
            }

            @Override
            public void onMoved(final FileSystemWatcher w, final String from, final String to)
            {
            }
         });
         final File sub = dir.resolve("Drums").toFile();
         assertTrue(sub.mkdir());
         // The subfolder exists before the watch starts, and watching the parent covers it too.
         watcher.watch(dir.toFile());
         assertTrue(watcher.isWatching(sub));
         final File kick = new File(sub, "kick.aif");
         Files.write(kick.toPath(), new byte[] { 1, 2, 3 });

         assertTrue(buffer.ready.await(30, TimeUnit.SECONDS), "no change reported");
         final ChangeSet changes = buffer.drainChanges();
         assertNotNull(changes);
         // The buffer reports normalized absolute files, so the expected file is normalized the
         // same way; the write may show up as a creation or as a modification.
         final File seen = kick.getAbsoluteFile().toPath().normalize().toFile();
         assertTrue(changes.getCreated().contains(seen) || changes.getModified().contains(seen), changes.getCreated()
            + " " + changes.getModified());
         // Draining takes the whole batch, so a second drain with nothing new returns null.
         assertNull(buffer.drainChanges());
      }
      finally
      {
         // The watcher is closed even when an assertion fails.
         watcher.close();
      }
   }

   @Test
   void lastChangeOfAFileWins()
   {
      // The long delay keeps the buffer from reporting ready during this test, so changes are
      // drained by hand.
      final Buffer buffer = new Buffer(60_000);
      // a.wav, created and then deleted, ends as one deletion and no creation; b.wav, marked
      // pending, is counted as modified.
      buffer.markCreated("/lib/a.wav");
      buffer.markDeleted("/lib/a.wav");
      buffer.markPending("/lib/b.wav");
      final ChangeSet changes = buffer.drainChanges();
      assertEquals(1, changes.getDeleted().size());
      assertTrue(changes.getCreated().isEmpty());
      assertEquals(1, changes.getModified().size());
   }
}
