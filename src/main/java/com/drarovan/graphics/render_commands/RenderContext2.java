package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.OutputOwner;
import com.drarovan.graphics.SizeProvider;
import com.drarovan.graphics.Surface;

/**
 * A render context: hands out handles, and connects outputs and targets to the renderer that receives their commands
 * (the sink) and runs what they ask of targets (the executor).
 */
public class RenderContext2
{
   private final RenderCommandSink recorder;
   private final RenderCommandExecutor executor;
   private final Surface surface;
   private long nextHandle = 1;
   private volatile boolean active = true;

   public RenderContext2(final RenderCommandSink recorder, final RenderCommandExecutor executor)
   {
      this.recorder = recorder;
      this.executor = executor;
      this.surface = new Surface(this);
   }

   public RenderCommandSink recorder()
   {
      return recorder;
   }

   public RenderCommandExecutor executor()
   {
      return executor;
   }

   public Surface surface()
   {
      return surface;
   }

   synchronized long allocateHandle()
   {
      return nextHandle++;
   }

   public boolean isActive()
   {
      return active;
   }

   /** Stops the context: outputs opened from now on record nothing. */
   public void deactivate()
   {
      active = false;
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

   void released(final RenderCommandBase object)
   {
      if (object instanceof RenderCommandGraphicsOutput out && recorder != null && !out.isDetached())
         recorder.end(out);
      executor.release(object.handle());
   }
}
