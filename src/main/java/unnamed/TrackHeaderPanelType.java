package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a track header panel ({@link TrackHeaderPanel}) of the arranger: a panel type whose
 * members are listed into the list shared by all track header panel types ({@link #PANEL_ENTRIES}) by
 * {@link #registerEntries()}, in the module (folder of the widget editors) {@link #getModule()} names, and whose
 * widgets are made by the hook {@link #newAbstractWidget()}.
 */
public class TrackHeaderPanelType extends PanelType
      implements MetadataTargetType, AbstractWidget2Type, SliderType, ControlDescriptor
{
   /** The members of all track header panel types, as each lists them with {@link #registerEntries()}. */
   public static final List PANEL_ENTRIES = new CopyOnWriteArrayList();

   private final List registered = new ArrayList();

   protected TrackHeaderPanelType(final String name, final int id)
   {
      super(name, id);
   }

   /** Lists this type's members into the list shared by all track header panel types. */
   public void registerEntries()
   {
      final List members = new ArrayList();
      addEntries(members);
      registered.addAll(members);
      PANEL_ENTRIES.addAll(members);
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

   /** The hook where a track header panel type makes its widget (null: the next hooks make it). */
   protected AbstractWidget2 newAbstractWidget()
   {
      return null;
   }
}
