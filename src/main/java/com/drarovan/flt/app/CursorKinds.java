package com.drarovan.flt.app;

import com.drarovan.windowing_system.CursorKind;

/** The pointer looks that the application's editors use, by what they are for. */
public final class CursorKinds
{
   /** Dragging an object (a point, a marker) to another place. */
   public static final CursorKind DRAG = CursorKind.DRAG;
   /** Pointing at something that can be dragged. */
   public static final CursorKind MOVE = CursorKind.MOVE;
   /** Nothing to do here. */
   public static final CursorKind DEFAULT = CursorKind.DEFAULT;

   private CursorKinds()
   {
   }
}
