package com.drarovan.graphics;

import com.drarovan.graphics.render_commands.RenderMessage;

/** Sets how the painting that follows combines with what is below. */
public class BlendCommand extends RenderMessage
{
   private final BlendMode mode;

   public BlendCommand(final BlendMode mode)
   {
      this.mode = mode;
   }

   public BlendMode getMode()
   {
      return mode;
   }
}
