package unnamed;

import com.drarovan.windowing_system.ComponentContext;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The drop that ends a drag over a widget: the data is let go at the position. */
public class DropEvent extends DragEvent
{
   public DropEvent(final ComponentContext context, final MenuRole modifiers, final double x, final double y)
   {
      super(context, modifiers, x, y);
   }

   /** The drop on a native window, at (x, y) in the window and (screenX, screenY) on the screen. */
   protected DropEvent(final TopLevelWindowHandle window, final long time, final ComponentContext context,
                       final MenuRole modifiers, final double x, final double y, final double screenX,
                       final double screenY)
   {
      super(window, time, context, modifiers, x, y, screenX, screenY);
   }
}
