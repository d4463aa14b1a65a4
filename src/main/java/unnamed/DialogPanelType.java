package unnamed;

/**
 * The class descriptor of the dialog panels ({@link DialogPanel}): the type of the panel widgets that dialogs show
 * their content in, at each level of the widget class hierarchy.
 */
public class DialogPanelType extends ContextAccess
   implements PanelWidgetType, ContainerType, ComponentType, ElementType, NodeType
{
   public static final DialogPanelType INSTANCE = new DialogPanelType();

   private DialogPanelType()
   {
      super("dialog_panel", 3329);
   }

   @Override
   public Class getEntityClass()
   {
      return DialogPanel.class;
   }
}
