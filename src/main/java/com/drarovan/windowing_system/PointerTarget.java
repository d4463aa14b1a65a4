package com.drarovan.windowing_system;

/**
 * The platform's own mouse cursors, each with the id the native windowing code knows it by. Cursor images that the
 * program registers get the ids from {@link #firstCustomCursorId()} on.
 */
public enum PointerTarget implements CursorKind
{
   DEFAULT,
   HAND,
   TEXT,
   MOVE,
   DRAG,
   COPY,
   RESIZE_HORIZONTAL,
   RESIZE_VERTICAL,
   CROSSHAIR,
   NOT_ALLOWED,
   HIDDEN,
   /** The cursor the window itself shows where no widget asks for another (the arrow while a pen is down). */
   WINDOW;

   /** The id of the cursor in the native windowing code. */
   public int getNativeId()
   {
      return ordinal();
   }

   /** The first id that a registered cursor image gets. */
   public static int firstCustomCursorId()
   {
      return values().length;
   }
}
