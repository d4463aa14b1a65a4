package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.ComponentContext;
import com.drarovan.windowing_system.DropEffect;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import unnamed.ButtonSet;
import unnamed.DropEvent;
import unnamed.MenuRole;

/**
 * The data was dropped on a native window: the native drop waits ({@link #awaitResult()}) until the drop location
 * on the event thread has taken the data and answered with the effect of the drop.
 */
final class DropActionRequest extends DropEvent
{
   /** How long the native drop waits for the event thread (it must not hang the system's drag and drop). */
   static final long TIMEOUT_MILLIS = 10_000;

   DropActionRequest(final TopLevelWindowHandle window, final long time, final MenuRole modifiers,
                     final boolean ctrl, final ButtonSet buttons, final double x, final double y,
                     final double screenX, final double screenY, final double deltaX, final double deltaY,
                     final ComponentContext context)
   {
      super(window, time, context, modifiers, x, y, screenX, screenY);
   }

   /** Waits until the drop was handled; returns its effect (not allowed when nobody took it in time). */
   DropEffect awaitResult()
   {
      return awaitEffect(TIMEOUT_MILLIS);
   }
}
