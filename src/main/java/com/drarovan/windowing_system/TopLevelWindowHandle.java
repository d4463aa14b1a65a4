package com.drarovan.windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.DrawCommand;
import com.drarovan.graphics.Painter;

import unnamed.DataTransfer;
import unnamed.PaintColor;
import unnamed.PaintContext2;

/** A top-level native window: it is placed on a screen, painted frame by frame and closed by disposing of it. */
public interface TopLevelWindowHandle extends WindowHandle
{
   /** Whether the native window was disposed of. */
   boolean isDisposed();

   /** Whether the native window still exists. */
   default boolean isValid()
   {
      return !isDisposed();
   }

   /** Sets the color the system fills the window with before the program paints it (its appearance). */
   void setPaintColor(PaintColor color);

   /** Starts painting a frame of the window (the whole window, or the area that the command names). */
   Painter createPainter(DrawCommand command);

   /** Starts painting the frame that the context asks for. */
   default Painter beginPaint(final PaintContext2 context)
   {
      return createPainter(context);
   }

   /** How many frames a second the window is painted at most. */
   int getFrameRate();

   /**
    * Starts a drag of the data from the window: by the platform's drag and drop, or (useOwnCursors) carried by the
    * window's own pointer (a finger, a pen) with the effects allowed (bits of DropEffect ordinals).
    */
   void startDrag(DragStartInfo source, DataTransfer data, boolean useOwnCursors, int allowedOperations);

   /** A gesture of the device at (x, y) (flags: its phase), for the window to show. */
   void handleGesture(int flags, InputSource device, int x, int y);

   /** A pointer was grabbed (or let go) at (x, y): the window shows the tether to it. */
   void handlePointerTether(int pointerId, boolean grabbed, int x, int y);

   /** The screen the window is on. */
   default Monitor getScreen()
   {
      return getDisplay().findScreen(getX(), getY());
   }

   /** Maps a rectangle in layout pixels to screen pixels, on the screen of this window. */
   default IntRectangle toScreen(final long x, final long y, final long width, final long height)
   {
      final Monitor screen = getScreen();
      return screen != null ? screen.toScreen(x, y, width, height) : new IntRectangle(x, y, width, height);
   }

   default Size toScreen(final Size size)
   {
      final Monitor screen = getScreen();
      return screen != null ? screen.toScreen(size) : size;
   }

   WindowingSystem getWindowingSystem();

   /** Where the text typed into this window goes: its display's text input. */
   default Display getInputContext()
   {
      return getDisplay();
   }
}
