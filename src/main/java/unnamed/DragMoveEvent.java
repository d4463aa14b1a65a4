/*
 * Carries a button and a click count on top of the native window's input event. The stored button
 * is what getCategory reports, and the constructor passes the other coordinates and modifier state
 * straight to the superclass.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A mouse button came up in a native window. */
public class DragMoveEvent extends InputEvent2
{
   private final MenuCategory button;
   private final int clickCount;

   public DragMoveEvent(final TopLevelWindowHandle window, final long time, final MenuRole modifiers,
                        final boolean ctrl, final ButtonSet buttons, final MenuCategory button, final double screenX,
                        final double screenY, final double x, final double y, final double localX,
                        final double localY, final int clickCount)
   {
      super(window, time, modifiers, ctrl, buttons, screenX, screenY, x, y, localX, localY);
      this.button = button;
      this.clickCount = clickCount;
   }

   @Override
   public MenuCategory getCategory()
   {
      // Reports the stored button as the category, not a value derived from the superclass.
      return button;
   }

   public int getClickCount()
   {
      return clickCount;
   }
}
