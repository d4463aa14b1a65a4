package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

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
   private ReferenceProperty targetProperty;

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

   /** The value the menu is bound to (the menu holds it). */
   public ReferenceProperty getTargetProperty()
   {
      if (this != DEFAULT)
         return DEFAULT.getTargetProperty();
      if (targetProperty == null)
         targetProperty = new ReferenceProperty("target", 10132, this, ValueTarget.TYPE, ReferenceStrength.STRONG,
            "target", true, 0);
      return targetProperty;
   }

   // The members of a menu ({@link AbstractParameter2}) are kept in its fields.

   @Override
   public boolean getBoolean(final MetadataTarget target, final int id)
   {
      if (target instanceof final AbstractParameter2 menu && (id == 10130 || id == 10131))
         return id == 10130 ? menu.isActive() : menu.isEnabled();
      return super.getBoolean(target, id);
   }

   @Override
   public void setBoolean(final MetadataTarget target, final int id, final boolean value)
   {
      if (target instanceof final AbstractParameter2 menu && id == 10130)
         menu.setActive(value);
      else if (target instanceof final AbstractParameter2 menu && id == 10131)
         menu.setEnabled(value);
      else
         super.setBoolean(target, id, value);
   }

   @Override
   protected void assignBoolean(final MetadataTarget target, final int id, final boolean value)
   {
      if (target instanceof final AbstractParameter2 menu && id == 10130)
         menu.active = value;
      else if (target instanceof final AbstractParameter2 menu && id == 10131)
         menu.enabled = value;
      else
         super.assignBoolean(target, id, value);
   }

   @Override
   public MetadataHolder getReference(final MetadataTarget target, final int id)
   {
      if (target instanceof final AbstractParameter2 menu && id == 10132)
         return menu.getTarget();
      return super.getReference(target, id);
   }

   @Override
   public void setReference(final MetadataTarget target, final int id, final MetadataHolder value)
   {
      if (target instanceof final AbstractParameter2 menu && id == 10132)
         menu.setTarget((ValueTarget) value);
      else
         super.setReference(target, id, value);
   }

   @Override
   protected void assignReference(final MetadataTarget target, final int id, final MetadataHolder value)
   {
      if (target instanceof final AbstractParameter2 menu && id == 10132)
         menu.target = (ValueTarget) value;
      else
         super.assignReference(target, id, value);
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
         registerParameter(getTargetProperty(), list);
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
