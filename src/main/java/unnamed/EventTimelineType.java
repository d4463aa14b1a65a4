package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of event timelines (timelines of value events that an automation or expression editor shows),
 * and the base of the descriptor of each kind. Each kind lists its members into the list shared by all event timeline
 * types ({@link #INSTANCE}) with {@link #registerDefaults()}, and makes its timelines with the hook
 * {@link #createModel()}.
 */
public class EventTimelineType extends ContentTimelineType
{
   /** The members of all event timeline types, as each lists them with {@link #registerDefaults()}. */
   public static final List INSTANCE = new CopyOnWriteArrayList();

   private final List registered = new ArrayList();

   protected EventTimelineType(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public void initSuperType()
   {
      setSuperType(ContentTimelineType.INSTANCE);
   }

   /** Lists this type's members into the list shared by all event timeline types. */
   public void registerDefaults()
   {
      final List members = new ArrayList();
      registerDefaults(members);
      registered.addAll(members);
      INSTANCE.addAll(members);
   }

   /** Takes the members that {@link #registerDefaults()} listed out of the shared list again. */
   public void resetDefaults()
   {
      INSTANCE.removeAll(registered);
      registered.clear();
      reset();
   }

   /** The class of the timelines of this type (null for the abstract base). */
   public Class getWidgetClass()
   {
      return null;
   }

   @Override
   public Class getObjectClass()
   {
      return getWidgetClass();
   }

   @Override
   protected MetadataHolder newObject()
   {
      final MetadataHolder created = createModel();
      return created != null ? created : super.newObject();
   }

   /** The hook where a generated type makes its timeline (null: created by reflection from its class). */
   protected MetadataHolder createModel()
   {
      return null;
   }
}
