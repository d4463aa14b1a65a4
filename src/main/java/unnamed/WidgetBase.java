package unnamed;

/** A widget (the base of the generated widget classes); it may stand for another widget that it was found as. */
public class WidgetBase extends PanelBase
{
   public static final WidgetBase[] DEFAULT_CHILDREN = new WidgetBase[0];

   private final ChildWindow target;

   public WidgetBase()
   {
      this.target = this;
   }

   /** A handle on the widget that was found (the widget itself stays where it is). */
   public WidgetBase(final ChildWindow target)
   {
      this.target = target;
   }

   /** Plain widgets (views of no particular kind). */
   public static final int VIEW_TYPE_PLAIN = 0;

   /** The kind of view the widget is, as view layouts tell widgets apart (subclasses give their own kind). */
   public int getViewType()
   {
      return VIEW_TYPE_PLAIN;
   }

   /** The widget this stands for (itself, unless it is a handle on another). */
   public ChildWindow getTarget()
   {
      return target;
   }
}
