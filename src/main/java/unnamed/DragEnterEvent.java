package unnamed;

import com.drarovan.windowing_system.ComponentContext;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A drag came over a native window (or a widget): the drop location says whether it takes the data. */
public class DragEnterEvent extends DragEvent
{
   public DragEnterEvent(final ComponentContext context, final MenuRole modifiers, final double x, final double y)
   {
      super(context, modifiers, x, y);
   }

   /**
    * The event of a native window: at (x, y) in the window and (screenX, screenY) on the screen; a drag moves no
    * pointer of the window, so the buttons and deltas that the native code passes are not kept.
    */
   public DragEnterEvent(final TopLevelWindowHandle window, final long time, final MenuRole modifiers, final boolean ctrl,
             final ButtonSet buttons, final double x, final double y, final double screenX, final double screenY,
             final double deltaX, final double deltaY, final ComponentContext context)
   {
      super(window, time, context, modifiers, x, y, screenX, screenY);
   }
}
