package com.drarovan.graphics.render_commands;

import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.RecordedShape;

/** A path or gradient recorded in the renderer under a handle, drawn again by handle. */
public class RecordedPath extends RenderCommandBase implements PathHandle, RecordedShape, Gradient
{
   public RecordedPath(final RenderContext2 context)
   {
      super(context);
   }
}
