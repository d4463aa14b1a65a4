package com.drarovan.windowing_system;

/** A native window: the existing {@link WindowPeer} under the name the window classes use. */
public interface WindowHandle extends WindowPeer
{
   /** Shows the cursor over the window (hidden: no cursor); x, y: the pointer position it is shown at. */
   void setPointerCursor(CursorKind cursor, int x, int y);

   @Override
   default void setPosition(final CursorKind cursor, final int x, final int y)
   {
      setPointerCursor(cursor, x, y);
   }
}
