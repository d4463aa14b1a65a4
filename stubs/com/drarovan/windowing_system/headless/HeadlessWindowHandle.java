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

import com.drarovan.graphics.DrawCommand;
import com.drarovan.windowing_system.DragStartInfo;
import com.drarovan.windowing_system.InputSource;
import com.drarovan.windowing_system.WindowState;

import unnamed.DataTransfer;
import unnamed.PaintColor;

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
   private PaintColor appearance;
   private java.io.File icon;
   private WindowState windowState = WindowState.NORMAL;
   private final java.util.Map<Integer, IntRectangle> captionAreas = new java.util.TreeMap<>();
   private boolean captionAreaEnabled = true;
   private int[] lastGesture;
   private final java.util.Set<Integer> tethered = new java.util.TreeSet<>();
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

   /** The cursor is shown; a headless window has no pointer of its own, so only the cursor kind is kept. */
   @Override
   public void setPointerCursor(final CursorKind kind, final int px, final int py)
   {
      cursor = kind;
   }

   // ---- TopLevelWindowHandle

   @Override
   public boolean isDisposed()
   {
      return !valid;
   }

   /** Closes the window (its image is released). */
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
   public void setPaintColor(final PaintColor appearance)
   {
      this.appearance = appearance;
   }

   @Override
   public int getFrameRate()
   {
      return (int) Math.round(getScreen().refreshRate());
   }

   /** A drag from the window: the headless system's drag (the window has no pointer of its own to carry it). */
   @Override
   public void startDrag(final DragStartInfo source, final DataTransfer data, final boolean useOwnCursors,
                         final int allowedOperations)
   {
      display.getWindowingSystem().startDrag(source, data, null);
   }

   @Override
   public void handleGesture(final int flags, final InputSource device, final int gx, final int gy)
   {
      lastGesture = new int[] { flags, device.getNativeCode(), gx, gy };
   }

   @Override
   public void renderGesture(final int flags, final InputSource device, final int gx, final int gy)
   {
      handleGesture(flags, device, gx, gy);
   }

   @Override
   public void handlePointerTether(final int pointerId, final boolean grabbed, final int tx, final int ty)
   {
      if (grabbed)
         tethered.add(pointerId);
      else
         tethered.remove(pointerId);
   }

   @Override
   public void showPointerTether(final int pointerId, final boolean grabbed, final int tx, final int ty)
   {
      handlePointerTether(pointerId, grabbed, tx, ty);
   }

   @Override
   public Painter createPainter(final DrawCommand command)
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
   public void setIcon(final java.io.File icon)
   {
      this.icon = icon;
   }

   @Override
   public void setSizeConstraints(final int minWidth, final int minHeight, final int maxWidth, final int maxHeight)
   {
      assert minWidth >= 0 && minHeight >= 0 && maxWidth >= minWidth && maxHeight >= minHeight;
      resize(Math.max(minWidth, Math.min(maxWidth, width)), Math.max(minHeight, Math.min(maxHeight, height)));
   }

   @Override
   public void requestWindowState(final WindowState state)
   {
      windowState = state;
   }

   @Override
   public void addCaptionArea(final int id, final int ay, final int awidth, final int aheight, final int scale)
   {
      captionAreas.put(id, new IntRectangle(id, ay, awidth, aheight));
   }

   @Override
   public void removeCaptionArea(final int id)
   {
      captionAreas.remove(id);
   }

   @Override
   public void setCaptionAreaEnabled(final boolean enabled)
   {
      captionAreaEnabled = enabled;
   }

   @Override
   public void setTitle(final String title)
   {
      this.title = title;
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
   public void applySize(final int awidth, final int aheight)
   {
      resize(awidth, aheight);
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
