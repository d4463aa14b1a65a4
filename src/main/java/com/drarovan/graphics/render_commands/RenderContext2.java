package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.OutputOwner;
import com.drarovan.graphics.SizeProvider;
import com.drarovan.graphics.Surface;
import com.drarovan.windowing_system.Display;

/**
 * A render context (the command builder of a display): hands out handles, records the commands of the outputs and
 * targets made in it into a command list, and passes that list to the renderer (backend) when the frame is flushed.
 */
public class RenderContext2
{
   private final Display display;
   private final RenderBackend backend;
   private final Surface surface;
   private RenderCommandList recorder = new RenderCommandList();
   /** Handles are unique in the process, so that one renderer can serve several contexts. */
   private static final java.util.concurrent.atomic.AtomicLong NEXT_HANDLE = new java.util.concurrent.atomic.AtomicLong(1);

   public RenderContext2(final Display display, final RenderBackend backend)
   {
      this.display = display;
      this.backend = backend;
      this.surface = new Surface(this);
   }

   public RenderBackend getBackend()
   {
      return backend;
   }

   /** Where the commands of this frame are recorded. */
   public RenderCommandSink recorder()
   {
      return recorder;
   }

   /** Target operations (resize, regions, bounds, release) are recorded with the drawing commands. */
   public RenderCommandExecutor executor()
   {
      return recorder;
   }

   public Surface surface()
   {
      return surface;
   }

   /** The font of the style at its size, for the widget to paint and measure text in. */
   public com.drarovan.graphics.TextFont fontFor(final unnamed.FontStyle style, final unnamed.ChildWindow widget)
   {
      return unnamed.FontCache.getShared().fontFor(style, widget);
   }

   /** Passes the commands recorded so far to the renderer and starts a new list. */
   public void flushCommands()
   {
      if (recorder.isEmpty())
         return;
      final RenderCommandList done = recorder;
      recorder = new RenderCommandList();
      backend.flush(done);
   }

   double lineWidthOf(final RenderCommandBase output)
   {
      return recorder.lineWidthOf(output);
   }

   long allocateHandle()
   {
      return NEXT_HANDLE.getAndIncrement();
   }

   public boolean isActive()
   {
      return true;
   }

   /** Opens an output that paints into the target with the handle, for its owner. */
   public RenderCommandGraphicsOutput createOutput(final long target, final OutputOwner owner, final int width,
                                                   final int height)
   {
      final RenderCommandGraphicsOutput out = RenderCommandGraphicsOutput.create(this, owner, width, height);
      recorder.begin(out, target, width, height);
      return out;
   }

   /** An output that paints nowhere (for measuring). */
   public RenderCommandGraphicsOutput createUnhookedOutput(final int width, final int height)
   {
      return RenderCommandGraphicsOutput.createUnhooked(this, width, height);
   }

   /** A target of the size that the source gives, standing for the native window or image with the handle. */
   public HandleRenderCommands createTarget(final SizeProvider source, final long nativeHandle, final boolean isRoot)
   {
      return new HandleRenderCommands(this, source, nativeHandle, isRoot);
   }

   /** The graphics system that renders the commands: that of the backend the display chose (null when none). */
   public com.drarovan.graphics.GraphicsSystem getScale()
   {
      final BackendDescriptor chosen = display.getBackend();
      return chosen != null ? chosen.getGraphicsSystem() : null;
   }

   /**
    * The surface of a native window (its size read from the window): the target that the window's frames are
    * painted into. A titled window's surface is the root target of its frames unless said otherwise.
    */
   public HandleRenderCommands createSurface(final com.drarovan.windowing_system.WindowPeer window,
                                             final long nativeHandle, final boolean titled, final boolean isRoot)
   {
      assert unnamed.Checks.check(window != null && nativeHandle != 0);
      final SizeProvider size = new SizeProvider()
      {
         @Override
         public int width()
         {
            return window.getWidth();
         }

         @Override
         public int height()
         {
            return window.getHeight();
         }
      };
      return createTarget(size, nativeHandle, isRoot || titled);
   }

   /**
    * Runs the task on the event thread once the renderer has rendered the commands recorded so far (they are
    * flushed first): what the task releases is no longer in use by the renderer.
    */
   public void runOnRenderThread(final Runnable task)
   {
      flushCommands();
      backend.submit(0, new com.drarovan.base.async.CompletionListener()
      {
         @Override
         public void taskCompleted()
         {
            display.asyncExec(task);
         }

         @Override
         public void onFailure(final Exception error)
         {
            unnamed.Checks.LOG.error("Rendering failed before " + task, error);
            display.asyncExec(task);
         }
      });
   }

   void released(final RenderCommandBase object)
   {
      if (object instanceof RenderCommandGraphicsOutput out && !out.isDetached())
         recorder.end(out);
      recorder.release(object.handle());
   }
}
