package com.drarovan.graphics;

import com.drarovan.base.async.CompletionListener;

import java.io.File;

/**
 * An image painted offscreen (a render target, a renderer's bitmap): painted through its own graphics context, then
 * drawn into other contexts as a whole, plainly or with rounded corners.
 */
public interface BranchNode
{
   int getWidth();

   int getHeight();

   PixelFormat getFormat();

   /** The context that paints into the image; release it when done. */
   GraphicsContext getGraphicsContext();

   void releaseGraphicsContext();

   /** Draws the image with its top left at (x, y). */
   void paint(GraphicsContext ctx, double x, double y);

   /** Draws the image with its corners rounded by the radius. */
   default void paintRounded(final GraphicsContext ctx, final double x, final double y, final double round)
   {
      ctx.save();
      ctx.newPath();
      ctx.roundedRectangle(x, y, getWidth(), getHeight(), round, java.util.EnumSet.allOf(Corners.class));
      ctx.clip();
      ctx.newPath();
      paint(ctx, x, y);
      ctx.restore();
   }

   /** Draws the image with one corner rounded. */
   default void paintWithCorners(final GraphicsContext ctx, final double x, final double y, final Corners corners)
   {
      ctx.save();
      ctx.newPath();
      ctx.roundedRectangle(x, y, getWidth(), getHeight(), Math.min(getWidth(), getHeight()) / 8.0,
         java.util.EnumSet.of(corners));
      ctx.clip();
      ctx.newPath();
      paint(ctx, x, y);
      ctx.restore();
   }

   /** The region of the image changed (its pixels were written directly). */
   void updateRegion(int x, int y, int width, int height);

   void saveToFile(File targetFile, CompletionListener listener);

   /** Draws triangles of the source image into this one: vertices as rows of (x, y, u, v). */
   void renderVertices(BranchNode source, float[][] vertices, VertexMode mode, int start, int count, float alpha);

   void dispose();
}
