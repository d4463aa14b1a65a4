package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

/**
 * The class descriptor of widgets, and the base of the descriptors of each kind of widget: its super type, its
 * parameters, the widget class it makes, and its category in the widget editors.
 * <p>
 * Widgets are model objects ({@link ChildWindow} is a {@code MetadataHolder}). The generated widget classes come in
 * levels, each with its descriptor level: {@link ChildWindow} ({@code WidgetType}, a {@link ModuleDescriptor}),
 * {@link AbstractNode} ({@link MenuType}), {@link MenuGroup} ({@link ViewType}), {@link PanelBase}
 * ({@link PanelType}) and {@link WidgetBase} ({@link DialogType}); a generated type overrides the creation hook and
 * the typed parameter accessors of every level it has, under the names its generation gives them.
 */
public class WidgetType extends WidgetTypeBase
      implements ChildWindowType, UiComponentType, ContainerWidgetType, ItemHandleType, WidgetFactory, ParamTypeInfo
{
   /** The descriptor of the plain widget, the super type of every other widget type. */
   public static final WidgetType BASE_TYPE = new WidgetType("widget", 2700);
   public static final WidgetType INSTANCE = BASE_TYPE;
   /** The parameters a widget type starts with before its own: none. */
   public static final List DEFAULT_ENTRIES = List.of();
   public static final List DEFAULT_FIELDS = List.of();

   /**
    * The name of a named widget: the widget holds it ({@code AbstractNamedWidget}, reached through its public
    * {@code getName()} and {@code setName(String)} so that this type does not depend on the widget classes).
    */
   private static final StringDescriptor NAME_PROPERTY = new StringDescriptor("name", 2701, BASE_TYPE, "", 0);

   protected WidgetType(final String name, final int id)
   {
      super(name, id);
   }

   /** The member of the widget's name (read and written through the named widget itself). */
   public StringDescriptor getNameProperty()
   {
      return NAME_PROPERTY;
   }

   @Override
   public String getString(final MetadataTarget target, final int id)
   {
      final java.lang.reflect.Method getter = id == NAME_PROPERTY.getId() ? nameAccessor(target, "getName") : null;
      if (getter != null && getter.getReturnType() == String.class)
         return (String) invokeNameAccessor(getter, target);
      return super.getString(target, id);
   }

   @Override
   public void setString(final MetadataTarget target, final int id, final String value)
   {
      final java.lang.reflect.Method setter = id == NAME_PROPERTY.getId()
         ? nameAccessor(target, "setName", String.class) : null;
      if (setter == null)
      {
         super.setString(target, id, value);
         return;
      }
      final String old = getString(target, id);
      invokeNameAccessor(setter, target, value);
      if (!java.util.Objects.equals(old, value) && target instanceof final MetadataHolder holder)
         holder.fireMemberChanged(id, new ValueContext(target, NAME_PROPERTY, old, value));
   }

   /** The widget's own public name accessor, or null when the widget holds no name of its own. */
   private static java.lang.reflect.Method nameAccessor(final MetadataTarget target, final String name,
                                                        final Class<?>... parameters)
   {
      try
      {
         return target == null ? null : target.getClass().getMethod(name, parameters);
      }
      catch (final NoSuchMethodException e)
      {
         return null;
      }
   }

   private static Object invokeNameAccessor(final java.lang.reflect.Method accessor, final MetadataTarget target,
                                            final Object... arguments)
   {
      try
      {
         return accessor.invoke(target, arguments);
      }
      catch (final IllegalAccessException e)
      {
         throw new IllegalStateException(e);
      }
      catch (final java.lang.reflect.InvocationTargetException e)
      {
         throw e.getCause() instanceof final RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
      }
   }

   /** Makes the given type the super type of this one. */
   public final void setSuperType(final ContextAccess superType)
   {
      setSuperClass(superType);
   }

   /** Sets the super type: the plain widget's, for every type but the base. */
   public void initSuperType()
   {
      if (this != BASE_TYPE)
         setSuperType(BASE_TYPE);
   }

   /** Sets the super type when the setup ({@link #finishSetup()}) runs, unless the type has one already. */
   @Override
   public void initSuperClass()
   {
      if (getSuperClass() == null)
         initSuperType();
   }

   /** Sets the type up: its super type and parameters. */
   public void configure()
   {
      initSuperType();
   }

   public void setUp()
   {
      setUp(DEFAULT_ENTRIES);
   }

   /** Sets the type up with the entries given before its own parameters. */
   protected void setUp(final List entries)
   {
      configure();
      collectParameters(new java.util.ArrayList(entries));
      finishSetup();
   }

   /** The class of the widgets of this type. */
   public Class getWidgetClass()
   {
      return getObjectClass();
   }

   public String getCategory()
   {
      return getPackagePath();
   }

   /** Where the type is filed among the widget types (e.g. "core/timeline"). */
   public String getPackagePath()
   {
      return "widget";
   }

   /** Sets a parameter of the widget by its id; the base type has none, so any id is refused. */
   protected void setParameter(final AbstractWidget2 widget, final int id, final MetadataHolder value)
   {
      throw new IllegalArgumentException("widget type " + getName() + " has no parameter " + id);
   }

   /** The class of the widgets: the one a generated type names, else (for the plain widget) {@link ChildWindow}. */
   @Override
   public Class getEntityClass()
   {
      if (declaresWidgetClass())
         return getWidgetClass();
      return this == BASE_TYPE ? ChildWindow.class : null;
   }

   private boolean declaresWidgetClass()
   {
      try
      {
         return getClass().getMethod("getWidgetClass").getDeclaringClass() != WidgetType.class;
      }
      catch (final NoSuchMethodException e)
      {
         throw new IllegalStateException(e);
      }
   }

   /** The folder of the widget editors that lists this type (its category). */
   public String getPathPrefix()
   {
      return getCategory();
   }

   /** Whether a new widget of this type starts enabled; a type says so itself. */
   public boolean isEnabledByDefault()
   {
      return false;
   }

   /** Lists the parameters of this type into the list that all widget types share. */
   public void addParameters()
   {
      collectParameters(SHARED_PARAMETERS);
   }

   /** Drops what the type computed from its widgets. */
   public void resetState()
   {
      reset();
   }

   /** Registers a member of this type in the list (the name the generated dialog types use). */
   protected void populateField(final Object member, final List list)
   {
      registerParameter(member, list);
   }

   // ---- creating widgets: each level of the widget classes has its own hook (under the names the generated types
   // use); the first that gives a widget wins, else the widget class is created by reflection.

   /** Creates the state of a new widget of this type: the hooks below, else its instance class by reflection. */
   protected MetadataHolder createState()
   {
      return super.createObject();
   }

   @Override
   protected MetadataHolder createObject()
   {
      return createState();
   }

   @Override
   protected MetadataHolder createInstance()
   {
      return createWidgetObject();
   }

   /** The widget made by the hooks of the most special level of this type, or null. */
   protected MetadataHolder createWidgetObject()
   {
      final AbstractWidget2 widget = createAbstractWidget();
      return widget != null ? widget : createMetadataHolder();
   }

   /** The hook of the widget level: the widget a generated type makes, or null when the type makes none here. */
   protected AbstractWidget2 createAbstractWidget()
   {
      return null;
   }

   /**
    * The member by which a widget of this type refers to what it shows (e.g. the properties of a selection), or null
    * for a type whose widgets refer to nothing.
    */
   @Override
   public FileItemParameter getDescriptor()
   {
      return getResourceType();
   }

   /** {@link #getDescriptor()} under the name the sample widget types give it: null unless a type overrides it. */
   public FileItemParameter getResourceType()
   {
      return null;
   }

   /** Called after the members are created (as {@link #postInitialize()}), under the name some types give it. */
   public void finishSetUp()
   {
   }

   @Override
   public void postInitialize()
   {
      super.postInitialize();
      finishSetUp();
   }

   protected MetadataHolder createMetadataHolder()
   {
      return createCoreObject();
   }

   protected MetadataHolder createCoreObject()
   {
      return createHolder();
   }

   protected MetadataHolder createHolder()
   {
      return newMetadataHolder();
   }

   /** The last hooks: null, so that the widget class is created by reflection. */
   protected MetadataHolder newMetadataHolder()
   {
      return createMetadataInstance();
   }

   protected MetadataHolder createMetadataInstance()
   {
      return createWidgetInstance();
   }

   protected AbstractWidget2 createWidgetInstance()
   {
      return null;
   }

   // ---- parameters of a widget by id, at the levels of the widget classes (generated types override the levels
   // with their own switch and hand unknown ids to these, which keep the value in the widget's store)

   protected final boolean readFlagMember(final Object target, final int id)
   {
      return readMember(target, id) instanceof final Boolean value && value;
   }

   protected final Object readMember(final Object target, final int id)
   {
      assert Assertions4.check(target instanceof MetadataTarget);
      return readStored((MetadataTarget) target, id);
   }

   protected final void writeMember(final Object target, final int id, final Object value, final boolean notify)
   {
      assert Assertions4.check(target instanceof MetadataTarget);
      writeStored((MetadataTarget) target, id, value, notify);
   }

   protected final void listenToMember(final Object target, final int id, final ValueListener3 listener,
                                       final boolean add)
   {
      assert Assertions4.check(target instanceof MetadataTarget);
      if (add)
         addStoredListener((MetadataTarget) target, id, listener);
      else
         removeStoredListener((MetadataTarget) target, id, listener);
   }

   /** Sets a flag member of the widget as a document sets it up, without notifying its listeners. */
   public void initBooleanProperty(final ChildWindow widget, final int id, final boolean value)
   {
      writeMember(widget, id, value, false);
   }

   /** Stores a flag member of the widget without notifying its listeners. */
   protected void storeBooleanProperty(final ChildWindow widget, final int id, final boolean value)
   {
      writeMember(widget, id, value, false);
   }

   /** A flag member of the widget; its visibility (7600) and whether it is shown (7601) are the widget's own. */
   public boolean getBooleanProperty(final ChildWindow widget, final int id)
   {
      return switch (id)
      {
         case 7600 -> widget.isVisible();
         case 7601 -> widget.isShown();
         default -> readFlagMember(widget, id);
      };
   }

   /** Sets a flag member of the widget and notifies its listeners; its visibility (7600) is the widget's own. */
   public void setBooleanProperty(final ChildWindow widget, final int id, final boolean value)
   {
      if (id == 7600)
         widget.setVisible(value);
      else
         writeMember(widget, id, value, true);
   }

   /**
    * For the listener accessor pairs whose direction the name does not tell ({@code setPropertyValue},
    * {@code bindPropertyValue}): adds a listener to the member that is not there, else removes it.
    */
   public void setPropertyValue(final ChildWindow widget, final int id, final ValueListener3 listener)
   {
      assert Assertions4.check(listener != null);
      toggleStoredListener(widget, id, listener);
   }

   public void bindPropertyValue(final ChildWindow widget, final int id, final ValueListener3 listener)
   {
      assert Assertions4.check(listener != null);
      toggleStoredListener(widget, id, listener);
   }

   /** Stores an object member of the widget without notifying its listeners. */
   protected void storeObjectProperty(final ChildWindow widget, final int id, final Object value)
   {
      writeMember(widget, id, value, false);
   }

   public Object getObjectProperty(final ChildWindow widget, final int id)
   {
      return readMember(widget, id);
   }

   /** A reference member of the widget, by id (generated types handle their own ids and hand others here). */
   public MetadataHolder getParameter(final SliderBase widget, final int id)
   {
      return (MetadataHolder) readMember(widget, id);
   }

   protected void setParameter(final SliderBase widget, final int id, final MetadataHolder value)
   {
      writeMember(widget, id, value, true);
   }

   public MetadataHolder getParameter(final ChildWindow widget, final int id)
   {
      return (MetadataHolder) readMember(widget, id);
   }

   protected void setParameter(final ChildWindow widget, final int id, final MetadataHolder value)
   {
      writeMember(widget, id, value, true);
   }

   public MetadataHolder getObjectValue(final SliderBase target, final int id)
   {
      return (MetadataHolder) readMember(target, id);
   }

   protected void setObjectValue(final SliderBase target, final int id, final MetadataHolder value)
   {
      writeMember(target, id, value, true);
   }

   public boolean readFlag(final ChildWindow target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void writeFlag(final ChildWindow target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void applyFlag(final ChildWindow target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }

   public void applyValue(final ChildWindow target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void writeValue(final ChildWindow target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public void writeValue(final ChildWindow target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void addListener(final ChildWindow target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void removeListener(final ChildWindow target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public boolean getBooleanValue(final ChildWindow target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void setBooleanValue(final ChildWindow target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void applyBooleanValue(final ChildWindow target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void assignBooleanValue(final ChildWindow target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }

   public MetadataHolder getObjectValue(final ChildWindow target, final int id)
   {
      return (MetadataHolder) readMember(target, id);
   }

   protected void setObjectValue(final ChildWindow target, final int id, final MetadataHolder value)
   {
      writeMember(target, id, value, true);
   }

   public String readProperty(final ChildWindow target, final int id)
   {
      return (String) readMember(target, id);
   }

   protected void setProperty(final ChildWindow target, final int id, final String value)
   {
      writeMember(target, id, value, true);
   }

   public boolean readFlag(final MetadataTarget target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void writeFlag(final MetadataTarget target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void applyFlag(final MetadataTarget target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }

   public void applyExtraFlag(final MetadataTarget target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void applyValue(final MetadataTarget target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void writeValue(final MetadataTarget target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public void addListener(final MetadataTarget target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void removeListener(final MetadataTarget target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public boolean getBooleanValue(final MetadataTarget target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void setBooleanValue(final MetadataTarget target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void applyBooleanValue(final MetadataTarget target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void assignBooleanValue(final MetadataTarget target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }

   public MetadataHolder getObjectValue(final MetadataTarget target, final int id)
   {
      return (MetadataHolder) readMember(target, id);
   }

   protected void setObjectValue(final MetadataTarget target, final int id, final MetadataHolder value)
   {
      writeMember(target, id, value, true);
   }

   /** The parameters of all widget types, as each lists them with {@link #addParameters()}. */
   public static final List SHARED_PARAMETERS = new java.util.concurrent.CopyOnWriteArrayList();
}
