package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.DragSession;
import com.drarovan.windowing_system.DropEffect;

import unnamed.ButtonSet;
import unnamed.DragEnterEvent;
import unnamed.InputEvent2;

/**
 * A drag that a finger or pen carries over its window (the window's own drag, not the system's): the moves and the
 * release are posted to the window as drag events (enter, over, drop), like those of the system's drag and drop.
 */
final class Win32DragSession extends DragSession
{
   private final Win32TopLevelWindowHandle window;
   private boolean entered;

   Win32DragSession(final Win32TopLevelWindowHandle window)
   {
      this.window = window;
   }

   @Override
   protected void onDragMoved(final InputEvent2 event)
   {
      if (!entered)
      {
         entered = true;
         window.postEvent(new DragEnterEvent(window, event.getTime(), event.getModifiers(), event.isCtrl(),
            ButtonSet.INSTANCE, event.getX(), event.getY(), event.getScreenX(), event.getScreenY(), 0d, 0d,
            getContext()));
      }
      window.postEvent(new DragOverEvent(window, event.getTime(), event.getModifiers(), event.isCtrl(),
         ButtonSet.INSTANCE, event.getX(), event.getY(), event.getScreenX(), event.getScreenY(), 0d, 0d,
         getContext()));
   }

   @Override
   protected DropEffect onDragReleased(final InputEvent2 event)
   {
      entered = false;
      final DropActionRequest drop = new DropActionRequest(window, event.getTime(), event.getModifiers(),
         event.isCtrl(), ButtonSet.INSTANCE, event.getX(), event.getY(), event.getScreenX(), event.getScreenY(), 0d,
         0d, getContext());
      window.postEvent(drop);
      return drop.awaitResult();
   }
}
