package com.drarovan.graphics;

import com.drarovan.base.geom.IntRectangle;

import java.util.List;

/** A surface that a window paints into, one frame at a time, through a graphics context. */
public interface RenderSurface extends SizeProvider, OutputOwner
{
   /** Reads the size again from its source and resizes when it changed. */
   void updateSize();

   /** The regions of the next frame that are painted (the rest keeps the last frame). */
   void setRegions(List regions);

   void setBounds(IntRectangle bounds);

   /** Opens the output for one frame. */
   GraphicsContext toGraphicsContext();
}
