/*
 * Adds a gesture's state and finger count to a pointer event, and fixes the pointer flags that
 * button events take from their callers.
 */
package unnamed;

/** A gesture of several fingers (pinch, rotate) in progress: its state and how many fingers touch. */
public abstract class BaseGestureEvent extends PointerEvent
{
   private final int state;
   private final int touchCount;

   protected BaseGestureEvent(final ChildWindow transform, final ContentRoot root, final long time,
                              final MenuRole origin, final boolean consumed, final ButtonSet buttons,
                              final double screenX, final double screenY, final double localX, final double localY,
                              final double topLevelX, final double topLevelY, final double deltaX,
                              final double deltaY, final int state, final int touchCount)
   {
      // Both flags after the deltas are fixed to true, and the last value to 0.
      super(transform, root, time, origin, consumed, buttons, screenX, screenY, topLevelX, topLevelY, localX, localY,
         deltaX, deltaY, true, true, 0);
      this.state = state;
      this.touchCount = touchCount;
   }
}
