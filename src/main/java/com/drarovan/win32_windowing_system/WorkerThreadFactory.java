package com.drarovan.win32_windowing_system;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Invariants2;

/** Makes the worker threads of a display (daemon threads; what fails on them goes to the windowing system). */
final class WorkerThreadFactory implements ThreadFactory
{
   private final Win32Display display;
   private final AtomicInteger count = new AtomicInteger();

   WorkerThreadFactory(final Win32Display display)
   {
      this.display = display;
   }

   @Override
   public Thread newThread(final Runnable task)
   {
      final Thread thread = new Thread(task, "Win32 display worker " + count.incrementAndGet());
      thread.setDaemon(true);
      thread.setUncaughtExceptionHandler((t, e) -> {
         if (display.windowingSystem != null)
            display.windowingSystem.reportError(e);
         else
            Invariants2.LOG.error("Error on " + t.getName(), e);
      });
      return thread;
   }
}
