package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a menu ({@link AbstractMenuBase}): the menu level of the widget descriptors, with the
 * members that every menu has (whether it is active, whether it is enabled).
 */
public class MenuTypeBase extends MenuType
{
   /** The members of all menu types, as each lists them when set up. */
   public static final List PROPERTIES = new CopyOnWriteArrayList();
   /** The descriptor of the plain menu. */
   public static final MenuTypeBase DEFAULT = new MenuTypeBase("menu_base", 6102);

   private BooleanOption activeProperty;
   private BooleanOption enabledProperty;

   protected MenuTypeBase(final String name, final int id)
   {
      super(name, id);
   }

   /** Whether the menu is active (shown and taking input). */
   public BooleanOption getActiveProperty()
   {
      if (this != DEFAULT)
         return DEFAULT.getActiveProperty();
      if (activeProperty == null)
         activeProperty = new BooleanOption("active", 10130, this, false, 0);
      return activeProperty;
   }

   /** Whether the menu's entries may be chosen. */
   public BooleanOption getEnabledProperty()
   {
      if (this != DEFAULT)
         return DEFAULT.getEnabledProperty();
      if (enabledProperty == null)
         enabledProperty = new BooleanOption("enabled", 10131, this, true, 0);
      return enabledProperty;
   }

   @Override
   public void initSuperType()
   {
      if (this != DEFAULT)
         setSuperType(DEFAULT);
      else
         super.initSuperType();
   }

   @Override
   protected void collectParameters(final List list)
   {
      super.collectParameters(list);
      if (this == DEFAULT)
      {
         registerParameter(getActiveProperty(), list);
         registerParameter(getEnabledProperty(), list);
      }
   }

   /** Sets the type up (its super type and members), once. */
   public void complete()
   {
      finishSetup();
   }

   @Override
   public Class getEntityClass()
   {
      return this == DEFAULT ? AbstractMenuBase.class : super.getEntityClass();
   }

   @Override
   protected MetadataHolder createWidgetObject()
   {
      final AbstractMenuBase menu = createMenuBase();
      return menu != null ? menu : super.createWidgetObject();
   }

   /** The hook of the menu level (null: the next levels' hooks, then reflection, make the menu). */
   protected AbstractMenuBase createMenuBase()
   {
      return null;
   }
}
