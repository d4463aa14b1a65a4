package com.drarovan.win32_windowing_system;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AbstractTopLevelWindow;
import unnamed.ActionRegistry;
import unnamed.Invariants2;

/**
 * Paces the frames of a display: after the renderer finished a frame (it hands over the frame data it gathered), the
 * next frame is painted one refresh period of the main screen later: the windows of the display that have damage
 * paint it, on the event thread. Stops after the last frame.
 */
final class FrameScheduler
{
   private final Win32Display display;
   private final RenderCommandPaintThread paintThread;
   private final ScheduledExecutorService timer;
   private volatile boolean stopped;
   private boolean framePending;
   private long frames;
   private long[] lastFrameData = new long[0];

   FrameScheduler(final Win32Display display, final RenderCommandPaintThread paintThread)
   {
      this.display = display;
      this.paintThread = paintThread;
      this.timer = Executors.newSingleThreadScheduledExecutor(task -> {
         final Thread thread = new Thread(task, "Win32 frame scheduler");
         thread.setDaemon(true);
         return thread;
      });
   }

   /** Schedules the next frame; frameData: what the renderer gathered about the frame it finished (may be empty). */
   synchronized void scheduleFrame(final long[] frameData)
   {
      lastFrameData = frameData.clone();
      if (stopped || framePending)
         return;
      framePending = true;
      final long period = Math.max(1L, Math.round(1_000_000_000.0 / display.getMainScreen().refreshRate()));
      timer.schedule(() -> display.asyncExec(this::paintFrame), period, TimeUnit.NANOSECONDS);
   }

   private void paintFrame()
   {
      synchronized (this)
      {
         framePending = false;
         if (stopped)
            return;
         frames++;
      }
      try
      {
         for (final Object shown : ActionRegistry.instance().shownWindows())
            if (shown instanceof AbstractTopLevelWindow window && window.getWindowHandle() != null
               && window.getWindowHandle().getDisplay() == display)
               window.paintFrame();
      }
      catch (final RuntimeException e)
      {
         Invariants2.LOG.error("Painting a frame failed", e);
      }
      scheduleFrame(lastFrameData);
   }

   /** The frames painted so far. */
   synchronized long getFrameCount()
   {
      return frames;
   }

   /** No frame is painted any more (the display stops). */
   void onLastFrame()
   {
      synchronized (this)
      {
         stopped = true;
      }
      timer.shutdownNow();
      Invariants2.LOG.info("Frame scheduler of " + paintThread.getName() + " stopped after " + frames + " frames");
   }
}
