/*
 * Gets one native executor handle from its source on construction and forwards every executor call
 * to a static native method. Each call passes that handle first, then the target or object handle,
 * with rectangles flattened to plain ints on the way.
 */
package com.drarovan.graphics.render_commands;

import com.drarovan.base.geom.IntRectangle;

import java.util.List;

/** Runs target operations in a native renderer (the handle it makes for this executor). */
public class NativeRenderCommandExecutor implements RenderCommandExecutor
{
   private final long handle;

   public NativeRenderCommandExecutor(final NativeExecutorSource source)
   {
      this.handle = source.createNativeRenderCommandExecutor();
      // Zero means no executor was made; throwing here means no instance ever holds a zero handle.
      if (handle == 0)
         throw new IllegalStateException("the native renderer made no executor");
   }

   @Override
   public void resize(final long target, final int width, final int height)
   {
      resize(handle, target, width, height);
   }

   @Override
   public void setRegions(final long target, final List regions)
   {
      // Each region becomes four ints in the order x, y, width, height, so two regions give an
      // array of eight; each element must be an IntRectangle, or the cast throws
      // ClassCastException.
      final int[] rects = new int[regions.size() * 4];
      int i = 0;
      for (final Object region : regions)
      {
         final IntRectangle r = (IntRectangle) region;
         rects[i++] = (int) r.getX();
         rects[i++] = (int) r.getY();
         rects[i++] = (int) r.getWidth();
         rects[i++] = (int) r.getHeight();
      }
      setRegions(handle, target, rects);
   }

   @Override
   public void setBounds(final long target, final IntRectangle bounds)
   {
      // Bounds cross as four separate ints rather than as an object.
      setBounds(handle, target, (int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(),
         (int) bounds.getHeight());
   }

   @Override
   public void release(final long object)
   {
      release(handle, object);
   }

   private static native void resize(long executor, long target, int width, int height);

   private static native void setRegions(long executor, long target, int[] rects);

   private static native void setBounds(long executor, long target, int x, int y, int width, int height);

   private static native void release(long executor, long object);
}
