package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

/**
 * The class descriptor of widgets, and the base of the descriptors of each kind of widget: its super type, its
 * parameters, the widget class it makes, and its category in the widget editors.
 */
public class WidgetType extends ContextAccess
{
   /** The descriptor of the plain widget, the super type of every other widget type. */
   public static final WidgetType BASE_TYPE = new WidgetType("widget", 2700);
   public static final WidgetType INSTANCE = BASE_TYPE;
   /** The parameters a widget type starts with before its own: none. */
   public static final List DEFAULT_ENTRIES = List.of();
   public static final List DEFAULT_FIELDS = List.of();

   protected WidgetType(final String name, final int id)
   {
      super(name, id);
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
      return "widget";
   }

   /** Sets a parameter of the widget by its id; the base type has none, so any id is refused. */
   protected void setParameter(final AbstractWidget2 widget, final int id, final MetadataHolder value)
   {
      throw new IllegalArgumentException("widget type " + getName() + " has no parameter " + id);
   }
}
