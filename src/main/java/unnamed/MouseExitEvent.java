/*
 * Marks the pointer leaving a native window. It forwards every argument unchanged to InputEvent2
 * and adds no state of its own.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The pointer left a native window. */
public class MouseExitEvent extends InputEvent2
{
   public MouseExitEvent(final TopLevelWindowHandle window, final long time, final MenuRole modifiers, final boolean ctrl,
             final ButtonSet buttons, final double screenX, final double screenY, final double x, final double y,
             final double localX, final double localY)
   {
      super(window, time, modifiers, ctrl, buttons, screenX, screenY, x, y, localX, localY);
   }
}
