/*
 * Stand-in for the native window handles (com.drarovan.win32_windowing_system.Win32TitledWindowHandle and
 * Win32PopupWindowHandle): a window that exists as an image; its frames are painted into the image by the Java2D
 * renderer.
 */
package com.drarovan.windowing_system.headless;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.Painter;
import com.drarovan.graphics.SizeProvider;
import com.drarovan.graphics.render_commands.HandleRenderCommands;
import com.drarovan.graphics.render_commands.RenderCommandGraphicsOutput;
import com.drarovan.windowing_system.CursorKind;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Monitor;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowingSystem;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.PaintContext2;

/** A headless window: position, size, title, visibility, and the image of its last frame. */
public class HeadlessWindowHandle implements TitledWindowHandle, PopupWindowHandle, SizeProvider
{
   private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

   private final HeadlessDisplay display;
   private final boolean titled;
   private final long nativeHandle = NEXT_HANDLE.getAndIncrement();
   private final HandleRenderCommands target;
   private BufferedImage image;
   private int x;
   private int y;
   private int width;
   private int height;
   private boolean visible;
   private boolean valid = true;
   private String title = "";
   private Object appearance;
   private CursorKind cursor = CursorKind.DEFAULT;
   private int framesPainted;

   HeadlessWindowHandle(final HeadlessDisplay display, final int x, final int y, final int width, final int height,
                        final boolean titled)
   {
      this.display = display;
      this.titled = titled;
      this.x = x;
      this.y = y;
      this.width = Math.max(1, width);
      this.height = Math.max(1, height);
      this.image = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
      this.target = display.getRenderContext().createTarget(this, nativeHandle, true);
      display.getRenderer().registerTarget(target.handle(), image);
   }

   public boolean isTitled()
   {
      return titled;
   }

   /** A copy of what the last frames painted. */
   public BufferedImage snapshot()
   {
      display.getRenderContext().flushCommands();
      final BufferedImage painted = display.getRenderer().getTarget(target.handle());
      final BufferedImage copy = new BufferedImage(painted.getWidth(), painted.getHeight(),
         BufferedImage.TYPE_INT_ARGB);
      final Graphics2D g = copy.createGraphics();
      g.drawImage(painted, 0, 0, null);
      g.dispose();
      return copy;
   }

   public int getFramesPainted()
   {
      return framesPainted;
   }

   // ---- SizeProvider

   @Override
   public int width()
   {
      return width;
   }

   @Override
   public int height()
   {
      return height;
   }

   // ---- WindowPeer

   @Override
   public void dispose2()
   {
      disposeWindow();
   }

   @Override
   public Display getDisplay()
   {
      return display;
   }

   @Override
   public boolean isVisible()
   {
      return visible && valid;
   }

   @Override
   public void setVisible(final boolean v)
   {
      visible = v;
   }

   @Override
   public int getWidth()
   {
      return width;
   }

   @Override
   public int getHeight()
   {
      return height;
   }

   @Override
   public int getX()
   {
      return x;
   }

   @Override
   public int getY()
   {
      return y;
   }

   @Override
   public long getNativeHandle()
   {
      return nativeHandle;
   }

   @Override
   public void setOffset(final double dx, final double dy)
   {
      x += (int) Math.round(dx);
      y += (int) Math.round(dy);
   }

   @Override
   public void setPosition(final CursorKind preferredHotspot, final int px, final int py)
   {
      cursor = preferredHotspot;
      x = px;
      y = py;
   }

   public CursorKind getCursor()
   {
      return cursor;
   }

   // ---- TopLevelWindowHandle

   @Override
   public boolean isValid()
   {
      return valid;
   }

   @Override
   public void disposeWindow()
   {
      if (!valid)
         return;
      valid = false;
      visible = false;
      target.dispose();
      display.windowDisposed(this);
   }

   @Override
   public void setValue(final Object appearance)
   {
      this.appearance = appearance;
   }

   public Object getAppearance()
   {
      return appearance;
   }

   @Override
   public Painter beginPaint(final PaintContext2 context)
   {
      assert valid : "painting a disposed window";
      return new Painter()
      {
         private RenderCommandGraphicsOutput output;

         @Override
         public GraphicsContext begin(final IntRectangle region)
         {
            assert output == null : "a region is already being painted";
            output = target.openChild();
            return output;
         }

         @Override
         public void end()
         {
            if (output != null)
            {
               output.dispose();
               output = null;
            }
         }

         @Override
         public void finish()
         {
            end();
            display.getRenderContext().flushCommands();
            framesPainted++;
         }
      };
   }

   @Override
   public Monitor getScreen()
   {
      return display.findScreen(x, y);
   }

   @Override
   public WindowingSystem getWindowingSystem()
   {
      return display.getWindowingSystem();
   }

   // ---- TitledWindowHandle

   @Override
   public void setTitle(final String title)
   {
      this.title = title;
   }

   @Override
   public String getTitle()
   {
      return title;
   }

   @Override
   public void requestActivate()
   {
      visible = true;
   }

   @Override
   public void requestToFront()
   {
      display.toFront(this);
   }

   @Override
   public void setGeometry(final int gx, final int gy, final int gwidth, final int gheight, final boolean postPosition,
                           final boolean postSize)
   {
      x = gx;
      y = gy;
      resize(gwidth, gheight);
   }

   // ---- PopupWindowHandle

   @Override
   public void setWindowPosition(final int px, final int py)
   {
      x = px;
      y = py;
   }

   @Override
   public void setBounds(final int bx, final int by, final int bwidth, final int bheight)
   {
      setGeometry(bx, by, bwidth, bheight, true, true);
   }

   private void resize(final int newWidth, final int newHeight)
   {
      width = Math.max(1, newWidth);
      height = Math.max(1, newHeight);
      target.updateSize();
      display.getRenderContext().flushCommands();
   }

   @Override
   public String toString()
   {
      return "HeadlessWindow[" + nativeHandle + " \"" + title + "\" " + x + "," + y + " " + width + "x" + height + "]";
   }
}
