package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.ComponentContext;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import unnamed.ButtonSet;
import unnamed.DragEvent;
import unnamed.MenuRole;

/**
 * The drag moved over a native window: the drop location under it answers with the effect a drop there would have
 * ({@link #getEffect()}; until it answers, not allowed).
 */
final class DragOverEvent extends DragEvent
{
   DragOverEvent(final TopLevelWindowHandle window, final long time, final MenuRole modifiers, final boolean ctrl,
                 final ButtonSet buttons, final double x, final double y, final double screenX, final double screenY,
                 final double deltaX, final double deltaY, final ComponentContext context)
   {
      super(window, time, context, modifiers, x, y, screenX, screenY);
   }
}
