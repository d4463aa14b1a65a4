/*
 * Holds one output at a time, which getGraphicsContext reuses or opens through
 * sampleReferenceHandle.createOutput with this target's handle and size; closeChild drops it
 * again. Region updates go to the executor as a one-rectangle list, and saving flushes the
 * recorded commands first. renderVertices composites another node through triangle clips.
 */
package com.drarovan.graphics.render_commands;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.BranchNode;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.OffscreenOptions;
import com.drarovan.graphics.OutputOwner;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.VertexMode;

import java.io.File;
import java.util.List;

/** An offscreen target: painted through its own outputs, then drawn into other outputs as a whole. */
public class RenderTargetBuffer extends BitmapBuffer implements BranchNode, OutputOwner
{
   /**
    * A null argument falls back to OffscreenOptions.DEFAULT, so getFormat reads it without a
    * check.
    */
   private final OffscreenOptions options;
   private RenderCommandGraphicsOutput output;

   public RenderTargetBuffer(final RenderContext2 context, final int width, final int height,
                             final OffscreenOptions options)
   {
      super(context, width, height);
      this.options = options != null ? options : OffscreenOptions.DEFAULT;
   }

   /** Opens an output that paints into this target. */
   public RenderCommandGraphicsOutput open()
   {
      assert unnamed.Check.state(output == null);
      // Passing this as owner makes RenderContext2.createOutput record begin for the new output on
      // this target's handle.
      output = sampleReferenceHandle.createOutput(handle(), this, width(), height());
      return output;
   }

   @Override
   public void closeChild()
   {
      output = null;
   }

   @Override
   public int getWidth()
   {
      return width();
   }

   @Override
   public int getHeight()
   {
      return height();
   }

   @Override
   public PixelFormat getFormat()
   {
      return options.getFormat();
   }

   @Override
   public GraphicsContext getGraphicsContext()
   {
      return output != null ? output : open();
   }

   @Override
   public void releaseGraphicsContext()
   {
      if (output != null)
         output.dispose();
   }

   @Override
   public void paint(final GraphicsContext ctx, final double x, final double y)
   {
      ctx.drawNodeAt(this, x, y, 1.0);
   }

   @Override
   public void updateRegion(final int x, final int y, final int width, final int height)
   {
      // For example, updateRegion(10, 20, 30, 40) sends a list holding one IntRectangle at (10,
      // 20) of size 30 x 40.
      executor().setRegions(handle(), List.of(new IntRectangle(x, y, width, height)));
   }

   @Override
   public void saveToFile(final File targetFile, final CompletionListener listener)
   {
      // Flushing first hands the commands recorded so far to the backend, so the saved target
      // includes them.
      sampleReferenceHandle.flushCommands();
      sampleReferenceHandle.getBackend().saveTarget(handle(), targetFile, listener);
   }

   /**
    * Draws the source into this target through triangles of the vertices (rows of x, y, ...), the source placed at
    * the origin of the target.
    */
   @Override
   public void renderVertices(final BranchNode source, final float[][] vertices, final VertexMode mode,
                              final int start, final int count, final float alpha)
   {
      final GraphicsContext g = getGraphicsContext();
      // end clamps start + count to the array. With start 0 and count 5, TRIANGLES steps by 3 and
      // draws (0,1,2), leaving 3 and 4 unused. TRIANGLE_STRIP steps by 1 and draws (0,1,2),
      // (1,2,3) and (2,3,4). TRIANGLE_FAN keeps vertex 0 and draws (0,1,2), (0,2,3) and (0,3,4).
      final int end = Math.min(vertices.length, start + count);
      for (int i = start; i + 2 < end; i += mode == VertexMode.TRIANGLES ? 3 : 1)
      {
         final float[] a = mode == VertexMode.TRIANGLE_FAN ? vertices[start] : vertices[i];
         final float[] b = vertices[i + 1];
         final float[] c = vertices[i + 2];
         g.save();
         g.newPath();
         g.moveTo(a[0], a[1]);
         g.lineTo(b[0], b[1]);
         g.lineTo(c[0], c[1]);
         g.closePath();
         // After clipping, the triangle path is cleared so it is not reused. restore then drops
         // this clip, so the next triangle does not paint inside the intersection with it.
         g.clip();
         g.newPath();
         g.drawNodeAt(source, 0, 0, alpha);
         g.restore();
      }
   }
}
