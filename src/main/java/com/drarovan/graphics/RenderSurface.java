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

   /** Makes the surface ready for a frame: it takes the size of its source. */
   default void ensureReady()
   {
      updateSize();
   }

   /** The regions that were painted in the last frame are the ones shown anew. */
   default void applyDamageRegions(final List regions)
   {
      setRegions(regions);
   }

   /** The system lost what the surface showed in the area (window pixels): it is shown again. */
   default void markDirty(final IntRectangle area)
   {
      setRegions(List.of(area));
   }

   /** Releases the surface (the native window's target). */
   void dispose();
}
