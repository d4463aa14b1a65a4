package com.drarovan.graphics.render_commands;

import com.drarovan.base.geom.IntRectangle;

import java.util.List;

/** What render commands ask of targets: resizing, the regions of a frame, the placement, releasing handles. */
public interface RenderCommandExecutor
{
   void resize(long target, int width, int height);

   void setRegions(long target, List regions);

   void setBounds(long target, IntRectangle bounds);

   /** The object with the handle was disposed of; what was kept for it goes. */
   void release(long handle);
}
