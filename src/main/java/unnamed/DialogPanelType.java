package unnamed;

import java.util.List;

/**
 * The class descriptor of the dialog panels ({@link DialogPanel}): the type of the panel widgets that dialogs show
 * their content in, at each level of the widget class hierarchy. A generated panel widget type (e.g. the offline
 * activation panel) builds on it: it sets itself up on a layout ({@link #initialize(ContextAccess)}, by default this
 * type's, {@link #DEFAULT_LAYOUT}), lists its members ({@link #fillItems(List)}) and makes its state objects through
 * the hooks {@link #createModel()}, {@link #createElement()} and {@link #createHandle()}.
 */
public class DialogPanelType extends ContextAccess
   implements PanelWidgetType, ContainerType, ComponentType, ElementType, NodeType
{
   public static final DialogPanelType INSTANCE = new DialogPanelType("dialog_panel", 3329);

   /** The panel type whose layout (members and their defaults) a panel widget type builds on unless it names another. */
   public static final DialogPanelType DEFAULT_LAYOUT = INSTANCE;

   private ContextAccess layout;

   protected DialogPanelType(final String name, final int id)
   {
      super(name, id);
   }

   /** Sets the type up on the given layout: the panel type it builds on becomes its super class. */
   public void initialize(final ContextAccess layout)
   {
      assert Checks.check(layout != null);
      if (layout != this && this.layout != layout)
      {
         this.layout = layout;
         setSuperClass(layout);
      }
      finishSetup();
   }

   @Override
   protected void collectProperties(final List list)
   {
      super.collectProperties(list);
      fillItems(list);
   }

   /** Lists the members of the panel type (its buttons and fields); subclasses add theirs after the inherited ones. */
   protected void fillItems(final List<WidgetProperty<?>> items)
   {
   }

   /** Lists one member of the panel type. */
   protected void addItem(final Object member, final List items)
   {
      addMember(member, items);
   }

   @Override
   public void reset()
   {
      super.reset();
      onReset();
   }

   /** Drops what the type computed from its panels: the layout is taken again when the type is next set up. */
   public void onReset()
   {
      layout = null;
   }

   /** The Java class of the panel objects of this type. */
   public Class getStateClass()
   {
      return DialogPanel.class;
   }

   @Override
   public Class getEntityClass()
   {
      return getStateClass();
   }

   /** Whether a dialog may resize the panel (a fixed-size panel keeps the size its content asks for). */
   public boolean isResizable()
   {
      return true;
   }

   /** The folder of the widget editors that the type is listed under. */
   public String getCategoryPath()
   {
      return "core/dialog";
   }

   @Override
   protected com.drarovan.ramona.core.MetadataHolder createInstance()
   {
      return createModel();
   }

   /** Makes a panel object of this type (null: {@link #createElement()}, then {@link #createHandle()} make it). */
   protected com.drarovan.ramona.core.MetadataHolder createModel()
   {
      final AbstractNode element = createElement();
      if (element != null)
         return element;
      final ItemHandle handle = createHandle();
      return handle instanceof com.drarovan.ramona.core.MetadataHolder holder ? holder : null;
   }

   /** The creation hook of the panel types whose objects are widget nodes (null: none). */
   protected AbstractNode createElement()
   {
      return null;
   }

   /** The creation hook of the panel types whose objects are model objects (null: created by reflection). */
   protected ItemHandle createHandle()
   {
      return null;
   }
}
