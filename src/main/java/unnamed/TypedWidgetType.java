package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a section of a track's widgets (the I/O section of a mixer strip, ...): a panel type
 * whose members are listed into the list shared by all section types ({@link #descriptor}) by
 * {@link #registerDefaults()}, and whose widgets are made by the hook {@link #createWidget()}.
 */
public class TypedWidgetType extends PanelType
      implements MetadataTargetType, TrackSectionType, TrackElementType, TrackBoundWidgetType, TrackAwareWidgetType,
      ContextWidgetType, InteractiveWindowType, WindowType
{
   /** The members of all section types, as each lists them with {@link #registerDefaults()}. */
   public static final List descriptor = new CopyOnWriteArrayList();

   private final List registered = new ArrayList();

   protected TypedWidgetType(final String name, final int id)
   {
      super(name, id);
   }

   /** Lists this type's members into the list shared by the types of its kind. */
   public void registerDefaults()
   {
      final List members = new ArrayList();
      registerDefaults(members);
      registered.addAll(members);
      sharedDefaults().addAll(members);
   }

   /** Takes the members that {@link #registerDefaults()} listed out of the shared list again. */
   public void unregisterDefaults()
   {
      sharedDefaults().removeAll(registered);
      registered.clear();
      reset();
   }

   /** The list shared by the types of this kind. */
   protected List sharedDefaults()
   {
      return descriptor;
   }

   /** Whether widgets of this type may be made on their own (not only as a part of another widget). */
   public boolean isStandalone()
   {
      return !isAbstract();
   }

   @Override
   public String getCategory()
   {
      return "core/track/section";
   }

   @Override
   protected MetadataHolder createWidgetObject()
   {
      final Widget widget = createWidget();
      return widget != null ? widget : super.createWidgetObject();
   }

   /** The hook where a section type makes its widget (null: the next hooks make it). */
   protected Widget createWidget()
   {
      return null;
   }
}
