package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.BranchNode;
import com.drarovan.graphics.OffscreenOptions;
import com.drarovan.graphics.OutputOwner;

/** An offscreen target: painted through its own outputs, then drawn into another output as a whole. */
public class RenderTargetBuffer extends BitmapBuffer implements BranchNode, OutputOwner
{
   private final OffscreenOptions options;
   private boolean open;

   public RenderTargetBuffer(final RenderContext2 context, final int width, final int height,
                             final OffscreenOptions options)
   {
      super(context, width, height);
      this.options = options;
   }

   public OffscreenOptions getOptions()
   {
      return options;
   }

   /** Opens an output that paints into this target. */
   public RenderCommandGraphicsOutput open()
   {
      assert unnamed.Check.state(!open);
      open = true;
      return sampleReferenceHandle.createOutput(handle(), this, width(), height());
   }

   @Override
   public void closeChild()
   {
      open = false;
   }
}
