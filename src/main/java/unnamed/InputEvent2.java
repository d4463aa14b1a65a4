package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** An input event of a native window: {@link InputEvent} under the name the windowing code uses. */
public abstract class InputEvent2 extends InputEvent
{
   protected InputEvent2(final TopLevelWindowHandle window, final long time, final MenuRole modifiers,
                         final boolean ctrl, final ButtonSet buttons, final double screenX, final double screenY,
                         final double x, final double y, final double localX, final double localY)
   {
      super(window, time, modifiers, ctrl, buttons, screenX, screenY, x, y, localX, localY);
   }
}
