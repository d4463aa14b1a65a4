package com.drarovan.graphics;

import com.drarovan.graphics.render_commands.RenderContext2;
import com.drarovan.graphics.render_commands.RenderTargetBuffer;

/** Makes offscreen targets in a render context. */
public class Surface
{
   private final RenderContext2 context;

   public Surface(final RenderContext2 context)
   {
      this.context = context;
   }

   /** Graphics that paint nowhere, to measure text in outside painting (disposed by the caller). */
   public GraphicsContext createGraphics()
   {
      return context.createUnhookedOutput(1, 1);
   }

   public RenderTargetBuffer createTarget(final int width, final int height, final OffscreenOptions options)
   {
      return new RenderTargetBuffer(context, width, height, options);
   }
}
