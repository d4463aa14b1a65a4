package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A pointer came up in a native window, for a drag handler: where (the spot's pixels) and which pointer. */
public class PointerUpEvent extends InputEvent2
{
   private final int pointerId;

   public PointerUpEvent(final TopLevelWindowHandle window, final long time, final MenuRole modifiers, final boolean ctrl,
             final ButtonSet buttons, final double screenX, final double screenY, final double x, final double y,
             final double localX, final double localY, final int pointerId)
   {
      super(window, time, modifiers, ctrl, buttons, screenX, screenY, x, y, localX, localY);
      this.pointerId = pointerId;
   }

   @Override
   public int getPointerId()
   {
      return pointerId;
   }
}
