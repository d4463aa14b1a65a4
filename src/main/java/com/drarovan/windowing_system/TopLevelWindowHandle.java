package com.drarovan.windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.Painter;

import unnamed.PaintContext2;

/** A top-level native window: it is placed on a screen, painted frame by frame and closed by disposing of it. */
public interface TopLevelWindowHandle extends WindowHandle
{
   /** Whether the native window still exists. */
   boolean isValid();

   /** Closes the native window. */
   void disposeWindow();

   /** Sets how the window looks to the system (the value that its window appearance gives). */
   void setValue(Object appearance);

   /** Starts painting a frame of the window (the whole window, or the area that the context names). */
   Painter beginPaint(PaintContext2 context);

   /** The screen the window is on. */
   Monitor getScreen();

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
