package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

/**
 * The class descriptor of a {@link WidgetBase} (dialogs and the widgets generated like them): the most special level
 * of the widget descriptors. Its members are listed, when it is set up, through {@link #populate(List)} and
 * {@link #registerProperties(List)}.
 */
public class DialogType extends PanelType
{
   protected DialogType(final String name, final int id)
   {
      super(name, id);
   }

   /** The members of all dialog types, as each lists them when set up. */
   public static final List DEFAULT_OPTIONS = new java.util.concurrent.CopyOnWriteArrayList();
   public static final List DEFAULT_PROPERTIES = DEFAULT_OPTIONS;

   @Override
   protected MetadataHolder createWidgetObject()
   {
      final WidgetBase widget = createWidgetBase();
      return widget != null ? widget : super.createWidgetObject();
   }

   protected WidgetBase createWidgetBase()
   {
      return createWindowBase();
   }

   /** The creation hook under the name some generated dialog types give it (null: the type makes no widget here). */
   protected WidgetBase createWindowBase()
   {
      return null;
   }

   /** Lists the members of the dialog level with those of the levels below it. */
   @Override
   protected void collectParameters(final List list)
   {
      super.collectParameters(list);
      populate(list);
      registerProperties(list);
   }

   /** Lists this type's members into the list shared by all dialog types. */
   public void populateDefault()
   {
      populate(DEFAULT_OPTIONS);
   }

   /** The hook where a dialog type registers its members (the plain dialog has none of its own). */
   protected void populate(final List options)
   {
      assert Assertions4.check(options != null);
   }

   /** Lists one member of the dialog type into the list. */
   protected void populate(final Object member, final List list)
   {
      addOption(member, list);
   }

   public void registerProperties()
   {
      registerProperties(DEFAULT_PROPERTIES);
   }

   /** Another name of {@link #populate(List)} that generated types override. */
   protected void registerProperties(final List properties)
   {
      assert Assertions4.check(properties != null);
   }

   /** The hook where a dialog type registers its actions; the plain dialog level offers none, so nothing is added. */
   public void registerActions()
   {
   }

   public boolean readFlag(final WidgetBase target, final int id)
   {
      return readFlagMember(target, id);
   }

   public void writeFlag(final WidgetBase target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   protected void applyFlag(final WidgetBase target, final int id, final boolean value)
   {
      writeMember(target, id, value, false);
   }

   public void applyExtraFlag(final WidgetBase target, final int id, final boolean value)
   {
      writeMember(target, id, value, true);
   }

   public void applyValue(final WidgetBase target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, true);
   }

   public void writeValue(final WidgetBase target, final int id, final ValueListener3 listener)
   {
      listenToMember(target, id, listener, false);
   }

   public String getProperty(final WidgetBase target, final int id)
   {
      return (String) readMember(target, id);
   }

   protected void setProperty(final WidgetBase target, final int id, final String value)
   {
      writeMember(target, id, value, true);
   }
}
