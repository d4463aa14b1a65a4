/*
 * Adds the button and its click count to a pointer event; the constructor passes every position
 * and state value on to PointerEvent unchanged.
 */
package unnamed;

/** A mouse button went down or came up: which button, and which click of a multiple click. */
public abstract class BaseButtonEvent extends PointerEvent
{
   private final MouseButton button;
   /**
    * Counts the clicks of a multiple click, so a double click's second press carries 2.
    */
   private final int clickCount;
   private final boolean numeric;

   protected BaseButtonEvent(final ChildWindow transform, final ContentRoot root, final long time,
                             final MenuRole origin, final boolean consumed, final ButtonSet buttons,
                             final double screenX, final double screenY, final double topLevelX,
                             final double topLevelY, final double localX, final double localY, final double deltaX,
                             final double deltaY, final MouseButton button, final int clickCount,
                             final boolean numeric, final boolean positioned, final double assumedZ)
   {
      // The flag after the deltas is fixed to false here, while gesture events pass true;
      // positioned and assumedZ come from the caller.
      super(transform, root, time, origin, consumed, buttons, screenX, screenY, topLevelX, topLevelY, localX, localY,
         deltaX, deltaY, false, positioned, assumedZ);
      this.button = button;
      this.clickCount = clickCount;
      this.numeric = numeric;
   }

   public MouseButton getButton()
   {
      return button;
   }

   public int getClickCount()
   {
      return clickCount;
   }
}
