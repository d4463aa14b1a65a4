package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A finger or pen that is down on a native window moved (or its pressure changed). */
public class ReleaseInputEvent extends TouchPointEvent
{
   public ReleaseInputEvent(final TopLevelWindowHandle window, final long time, final PointerKind pointerKind,
             final MenuRole modifiers, final boolean ctrl, final ButtonSet buttons, final double screenX,
             final double screenY, final double x, final double y, final double deltaX, final double deltaY,
             final int pointerId, final DoubleRectangle contactArea)
   {
      super(window, time, pointerKind, modifiers, ctrl, buttons, screenX, screenY, x, y, deltaX, deltaY, pointerId,
         contactArea);
   }
}
