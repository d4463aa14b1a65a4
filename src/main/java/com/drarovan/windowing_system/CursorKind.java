package com.drarovan.windowing_system;

/**
 * The look of the mouse pointer: one of the platform's own cursors ({@link PointerTarget}) or a cursor image that the
 * program registers with the display ({@link ParsedSize}).
 */
public interface CursorKind
{
   CursorKind DEFAULT = PointerTarget.DEFAULT;
   CursorKind HAND = PointerTarget.HAND;
   CursorKind TEXT = PointerTarget.TEXT;
   CursorKind MOVE = PointerTarget.MOVE;
   CursorKind DRAG = PointerTarget.DRAG;
   CursorKind COPY = PointerTarget.COPY;
   CursorKind RESIZE_HORIZONTAL = PointerTarget.RESIZE_HORIZONTAL;
   CursorKind RESIZE_VERTICAL = PointerTarget.RESIZE_VERTICAL;
   CursorKind CROSSHAIR = PointerTarget.CROSSHAIR;
   CursorKind NOT_ALLOWED = PointerTarget.NOT_ALLOWED;
   CursorKind HIDDEN = PointerTarget.HIDDEN;

   /** A name for logs and the debug tools. */
   String name();
}
