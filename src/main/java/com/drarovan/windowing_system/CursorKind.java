package com.drarovan.windowing_system;

/** The look of the mouse pointer. */
public enum CursorKind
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
   HIDDEN
}
