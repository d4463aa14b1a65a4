/*
 * Adds a fixed width and height to the handle that the base constructor allocates from the
 * context, and reports them as the target's size.
 */
package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.RenderTarget;

/** Pixels held by the renderer under a handle. */
public class BitmapBuffer extends RenderCommandBase implements RenderTarget, PathHandle
{
   private final int width;
   private final int height;

   public BitmapBuffer(final RenderContext2 context, final int width, final int height)
   {
      super(context);
      this.width = width;
      this.height = height;
   }

   @Override
   public int width()
   {
      return width;
   }

   @Override
   public int height()
   {
      return height;
   }
}
