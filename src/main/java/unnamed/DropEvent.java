package unnamed;

import com.drarovan.windowing_system.ComponentContext;

/** The drop that ends a drag over a widget: the data is let go at the position. */
public class DropEvent extends DragEvent
{
   public DropEvent(final ComponentContext context, final MenuRole modifiers, final double x, final double y)
   {
      super(context, modifiers, x, y);
   }
}
