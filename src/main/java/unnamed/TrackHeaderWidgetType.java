package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a track header ({@link TrackHeaderWidget}) of the arranger: a panel type whose members
 * are listed into the list shared by all track header types ({@link #ENTRIES}) by {@link #registerEntries()}, in the
 * module (folder of the widget editors) {@link #getModule()} names, and whose widgets are made by the hook
 * {@link #newAbstractWidget()}.
 */
public class TrackHeaderWidgetType extends PanelType
      implements MetadataTargetType, HeaderComponentType, TrackWidgetType, TrackComponentType, AbstractWidget2Type,
      PanelWidgetType
{
   /** The members of all track header types, as each lists them with {@link #registerEntries()}. */
   public static final List ENTRIES = new CopyOnWriteArrayList();

   private final List registered = new ArrayList();

   protected TrackHeaderWidgetType(final String name, final int id)
   {
      super(name, id);
   }

   /** Lists this type's members into the list shared by all track header types. */
   public void registerEntries()
   {
      final List members = new ArrayList();
      addEntries(members);
      registered.addAll(members);
      ENTRIES.addAll(members);
   }

   /** Completes the setup of the type (its super type and members, once). */
   public void completeRegistration()
   {
      finishSetup();
   }

   /** The folder of the widget editors that lists this type. */
   public String getModule()
   {
      return "core/track";
   }

   @Override
   public String getCategory()
   {
      return getModule();
   }

   @Override
   protected MetadataHolder createWidgetObject()
   {
      final AbstractWidget2 widget = newAbstractWidget();
      return widget != null ? widget : super.createWidgetObject();
   }

   /** The hook where a track header type makes its widget (null: the next hooks make it). */
   protected AbstractWidget2 newAbstractWidget()
   {
      return null;
   }
}
