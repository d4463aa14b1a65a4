package com.drarovan.win32_windowing_system;

import com.drarovan.graphics.render_commands.RenderContext2;
import com.drarovan.windowing_system.RenderPeer;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.ArrayList;
import java.util.List;

import unnamed.Invariants2;

/**
 * The paint thread of a Win32 display: it runs the render commands of the display's windows on the native renderer
 * (a {@link RenderPeer}), keeps the windows it renders, and hands the frame data the renderer gathers to the frame
 * scheduler, which paces the next frame.
 */
final class RenderCommandPaintThread extends RenderPeer
{
   private final Win32Display win32Display;
   private final List<Win32TopLevelWindowHandle> windows = new ArrayList<>();
   private volatile FrameScheduler frameScheduler;

   RenderCommandPaintThread(final Win32Display display)
   {
      super(display, "Win32 paint thread");
      this.win32Display = display;
      start();
   }

   /** The render context the display's windows record their commands in. */
   RenderContext2 getRenderContext()
   {
      return getCommandBuilder();
   }

   void setFrameScheduler(final FrameScheduler frameScheduler)
   {
      this.frameScheduler = frameScheduler;
   }

   /** The window was made: its frames are rendered from now on. */
   void addWindow(final Win32TopLevelWindowHandle window)
   {
      synchronized (windows)
      {
         assert Invariants2.check(!windows.contains(window));
         windows.add(window);
      }
   }

   /** The window is gone; returns whether it was rendered. */
   boolean removeWindow(final Win32TopLevelWindowHandle window)
   {
      synchronized (windows)
      {
         return windows.remove(window);
      }
   }

   boolean hasWindow(final TopLevelWindowHandle window)
   {
      synchronized (windows)
      {
         return windows.contains(window);
      }
   }

   /** A window finished a frame (on the event thread): the next frame is scheduled while it is still rendered. */
   @Override
   protected void onTopLevelWindow(final TopLevelWindowHandle window)
   {
      final FrameScheduler scheduler = frameScheduler;
      if (scheduler != null && hasWindow(window))
         scheduler.scheduleFrame(new long[0]);
   }

   /** The renderer gathers frame data for the scheduler once there is one. */
   @Override
   protected boolean isFlushPending()
   {
      return frameScheduler != null;
   }

   @Override
   protected void processLongs(final long[] frameData)
   {
      final FrameScheduler scheduler = frameScheduler;
      if (scheduler != null)
         scheduler.scheduleFrame(frameData);
   }

   /** Presents the frame on the paint thread, after the paints queued before (each paint event presents its own). */
   @Override
   public void finishPaint()
   {
      asyncExec(() -> win32Display.createGraphics().finishPaint());
   }

   /** Saves the target's pixels once the paints queued before have been rendered (the display's renderer does it). */
   @Override
   public void saveTarget(final long target, final java.io.File file,
                          final com.drarovan.base.async.CompletionListener listener)
   {
      asyncExec(() -> win32Display.createGraphics().saveTarget(target, file, listener));
   }

   /** The frame data goes to the frame scheduler as soon as the renderer hands it over: none is kept for later. */
   @Override
   public long[] takeFlushData()
   {
      return new long[0];
   }

   @Override
   public String toString()
   {
      return getName() + " of " + win32Display;
   }
}
