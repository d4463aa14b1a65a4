package com.drarovan.graphics.render_commands;

/** A render command that goes to the renderer as a whole (blending, flushing). */
public class RenderMessage extends TextRenderCommand
{
   /** Sends what was recorded so far on to the target. */
   public static final RenderMessage FLUSH = new RenderMessage();

   public RenderMessage()
   {
   }
}
