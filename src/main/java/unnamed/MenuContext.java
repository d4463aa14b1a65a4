package unnamed;

/** Where a context action is asked for: the widget clicked and the point in it. */
public final class MenuContext
{
   private final ChildWindow widget;
   private final double x;
   private final double y;

   public MenuContext(final ChildWindow widget, final double x, final double y)
   {
      this.widget = widget;
      this.x = x;
      this.y = y;
   }
}
