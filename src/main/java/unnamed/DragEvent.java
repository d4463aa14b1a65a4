package unnamed;

import com.drarovan.windowing_system.ComponentContext;

/**
 * A drag of data over a widget (entering it, moving over it, or dropped on it): the drag's context (its data and who
 * started it), the modifier keys held, and the pointer position in the widget's coordinates.
 */
public class DragEvent
{
   private final ComponentContext context;
   private final MenuRole modifiers;
   private final double x;
   private final double y;

   public DragEvent(final ComponentContext context, final MenuRole modifiers, final double x, final double y)
   {
      assert Checks.check(context != null);
      this.context = context;
      this.modifiers = modifiers != null ? modifiers : MenuRole.NONE;
      this.x = x;
      this.y = y;
   }

   /** The context of the drag session (its data, and the widget that started it, if any). */
   public ComponentContext getModifierState()
   {
      return context;
   }

   /** The dragged data. */
   public DragData getDragData()
   {
      return context.getPeer();
   }

   /** The modifier keys held. */
   public MenuRole getMenuRole()
   {
      return modifiers;
   }

   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[x=" + x + ", y=" + y + ", modifiers=" + modifiers + "]";
   }
}
