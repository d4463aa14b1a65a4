package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.BranchNode;
import com.drarovan.graphics.Surface;

/**
 * A native-side object made by render commands (an output, a target, a recorded path): it has a handle in its render
 * context, can be detached (then it records nothing) and is disposed of once.
 */
public abstract class RenderCommandBase
{
   protected final RenderContext2 sampleReferenceHandle;
   private final long handle;
   private boolean detached;
   private boolean disposed;

   protected RenderCommandBase(final RenderContext2 context)
   {
      this.sampleReferenceHandle = context;
      this.handle = context.allocateHandle();
   }

   public final long handle()
   {
      return handle;
   }

   public void detach()
   {
      detached = true;
   }

   public boolean isDetached()
   {
      return detached;
   }

   public void dispose()
   {
      if (disposed)
         return;
      disposed = true;
      sampleReferenceHandle.released(this);
   }

   /** The line width set last on this object in the current frame (1 when none was). */
   public double getLineWidth()
   {
      return sampleReferenceHandle.lineWidthOf(this);
   }

   protected RenderCommandExecutor executor()
   {
      return sampleReferenceHandle.executor();
   }

   protected Surface surface()
   {
      return sampleReferenceHandle.surface();
   }

   /** The handle of a recorded node, or 0 when it has none. */
   protected static long handleOf(final BranchNode node)
   {
      return node instanceof PathHandle path ? path.handle() : 0L;
   }
}
