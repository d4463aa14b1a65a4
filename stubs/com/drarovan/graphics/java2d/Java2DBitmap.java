/*
 * Part of the Java2D stand-in for the Skia renderer: a bitmap (a BufferedImage) painted through render commands and
 * saved as a PNG file.
 */
package com.drarovan.graphics.java2d;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.SizeProvider;
import com.drarovan.graphics.render_commands.HandleRenderCommands;
import com.drarovan.graphics.render_commands.RenderContext2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** An image in memory; what its graphics contexts paint is rendered into it when it is read or saved. */
public class Java2DBitmap implements Bitmap
{
   private final Java2DRenderer renderer;
   private final BufferedImage image;
   private final RenderContext2 context;
   private final HandleRenderCommands target;
   private boolean disposed;

   public Java2DBitmap(final Java2DRenderer renderer, final int width, final int height, final PixelFormat format)
   {
      this.renderer = renderer;
      this.image = new BufferedImage(Math.max(1, width), Math.max(1, height),
         format.hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
      this.context = new RenderContext2(null, renderer);
      this.target = context.createTarget(new SizeProvider()
      {
         @Override
         public int width()
         {
            return image.getWidth();
         }

         @Override
         public int height()
         {
            return image.getHeight();
         }
      }, 0L, true);
      renderer.registerTarget(target.handle(), image);
   }

   @Override
   public int getWidth()
   {
      return image.getWidth();
   }

   @Override
   public int getHeight()
   {
      return image.getHeight();
   }

   @Override
   public GraphicsContext beginPaint()
   {
      assert !disposed;
      return target.openChild();
   }

   /** The pixels, with everything painted so far rendered into them. */
   public BufferedImage getImage()
   {
      context.flushCommands();
      return image;
   }

   @Override
   public void save(final File file, final CompletionListener listener)
   {
      try
      {
         final File parent = file.getAbsoluteFile().getParentFile();
         if (parent != null && !parent.isDirectory() && !parent.mkdirs())
            throw new IOException("cannot make the directory " + parent);
         if (!ImageIO.write(getImage(), "png", file))
            throw new IOException("no PNG writer");
         listener.taskCompleted();
      }
      catch (final IOException | RuntimeException e)
      {
         listener.onFailure(e);
      }
   }

   @Override
   public void dispose()
   {
      if (disposed)
         return;
      disposed = true;
      context.flushCommands();
      target.dispose();
      context.flushCommands();
   }
}
