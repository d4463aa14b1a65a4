package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a list of track headers ({@link TrackHeaders}): a panel type whose members are listed into
 * the list shared by all track header list types ({@link #INSTANCE}) by {@link #registerDefaults()}, and whose
 * widgets are made by the hooks {@link #createSchema()} and {@link #createModel()}.
 */
public class TrackHeadersType extends PanelType implements MetadataTargetType, TrackHeaderContainerType
{
   /** The members of all track header list types, as each lists them with {@link #registerDefaults()}. */
   public static final List INSTANCE = new CopyOnWriteArrayList();

   private final List registered = new ArrayList();

   protected TrackHeadersType(final String name, final int id)
   {
      super(name, id);
   }

   /** Lists this type's members into the list shared by all track header list types. */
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

   @Override
   public String getCategory()
   {
      return "core/track";
   }

   @Override
   protected MetadataHolder createWidgetObject()
   {
      final AbstractNode node = createSchema();
      if (node != null)
         return node;
      final MetadataHolder model = createModel();
      return model != null ? model : super.createWidgetObject();
   }

   /** The hook where a track header list type makes its widget (null: the next hooks make it). */
   protected AbstractNode createSchema()
   {
      return null;
   }

   /** Another creation hook of the generated types (null: the panel levels' hooks, then reflection, make it). */
   protected MetadataHolder createModel()
   {
      return null;
   }
}
