/*
 * Builds a press event by forwarding its arguments to BaseButtonEvent, with fixed values for the
 * parameters this constructor does not take.
 */
package unnamed;

/** A mouse button went down on a widget. */
public class MouseButtonPressedEvent extends BaseButtonEvent
{
   public MouseButtonPressedEvent(final ChildWindow transform, final ContentRoot root, final long time,
                                  final MenuRole origin, final boolean consumed, final ButtonSet buttons,
                                  final double screenX, final double screenY, final double topLevelX,
                                  final double topLevelY, final double localX, final double localY,
                                  final MouseButton button, final int clickCount)
   {
      // The literal arguments are the same for every press event built here; the caller cannot set
      // them.
      super(transform, root, time, origin, consumed, buttons, screenX, screenY, topLevelX, topLevelY, localX, localY,
         0, 0, button, clickCount, false, true, 0);
   }

   @Override
   public String toString()
   {
      // The text is built from the getters, so it shows the values as the base class stores them.
      return "MouseButtonPressedEvent[x=" + getX() + ",y=" + getY() + ",button=" + getButton() + ",clickCount="
         + getClickCount() + ",modifiers=" + getModifiers() + "]";
   }
}
