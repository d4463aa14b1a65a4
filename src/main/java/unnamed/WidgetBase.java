package unnamed;

/** A widget (the base of the generated widget classes); it may stand for another widget that it was found as. */
public class WidgetBase extends PanelBase
{
   public static final WidgetBase[] DEFAULT_CHILDREN = new WidgetBase[0];

   private final ChildWindow target;
   private final java.util.Map<String, Object> parameters = new java.util.concurrent.ConcurrentHashMap<>();

   public WidgetBase()
   {
      this.target = this;
   }

   /** A handle on the widget that was found (the widget itself stays where it is). */
   public WidgetBase(final ChildWindow target)
   {
      this.target = target;
   }

   /**
    * The descriptor of the widget at the view level of the widget hierarchy (the generated dialogs override it with
    * their own type); null for a widget whose class descriptor is not a view type.
    */
   public ViewType getViewType()
   {
      return getContextAccess() instanceof final ViewType type ? type : null;
   }

   /** The parameter bound to the widget's member of the name, or null when the widget keeps the value itself. */
   @SuppressWarnings("unchecked")
   public <T> T findParameter(final String name)
   {
      return (T) parameters.get(name);
   }
}
