package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a list layout ({@link ListLayoutWidget}): a panel type whose members are listed into the
 * list shared by all list layout types ({@link #descriptor}) by {@link #registerDefaults()}. Its widgets are made by
 * the hooks {@link #createListLayout()} and {@link #createBoxLayout()}; the {@code createDefault...} methods make a
 * widget that is set up and ready to be shown.
 */
public class ListLayoutWidgetType extends PanelType implements MetadataTargetType, BoxLayoutType, LayoutWidgetType,
      WindowType
{
   /** The members of all list layout types, as each lists them with {@link #registerDefaults()}. */
   public static final List descriptor = new CopyOnWriteArrayList();

   private final List registered = new ArrayList();

   protected ListLayoutWidgetType(final String name, final int id)
   {
      super(name, id);
   }

   /** Lists this type's members into the list shared by all list layout types. */
   public void registerDefaults()
   {
      final List members = new ArrayList();
      registerDefaults(members);
      registered.addAll(members);
      descriptor.addAll(members);
   }

   /** Takes the members that {@link #registerDefaults()} listed out of the shared list again. */
   public void unregisterDefaults()
   {
      descriptor.removeAll(registered);
      registered.clear();
      reset();
   }

   /** Whether the type makes ready widgets of its own ({@link #createDefaultListLayout()}). */
   public boolean supportsDefaultCreation()
   {
      return false;
   }

   @Override
   public String getCategory()
   {
      return "core/layout";
   }

   /** A list layout that is set up and ready to be shown. */
   public ListLayoutWidget createDefaultListLayout()
   {
      return ListLayoutWidget.create();
   }

   public BoxLayout createDefaultBoxLayout()
   {
      return createDefaultListLayout();
   }

   public MetadataHolder createDefaultHolder()
   {
      return createDefaultBoxLayout();
   }

   @Override
   protected MetadataHolder createWidgetObject()
   {
      final ListLayoutWidget list = createListLayout();
      if (list != null)
         return list;
      final BoxLayout box = createBoxLayout();
      return box != null ? box : super.createWidgetObject();
   }

   /** The hook where a list layout type makes its widget (null: the next hooks make it). */
   protected ListLayoutWidget createListLayout()
   {
      return null;
   }

   protected BoxLayout createBoxLayout()
   {
      return null;
   }
}
