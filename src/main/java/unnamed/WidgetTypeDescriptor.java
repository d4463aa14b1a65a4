package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.Node;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a widget whose type registers itself among the widget types ({@link #REGISTRY}) and makes
 * its widget as a model object ({@link WidgetModel}): the creation hooks {@link #createModel()} and
 * {@link #createRamonaModel()} give the widget, else it is created by reflection from {@link #getWidgetClass()}.
 */
public abstract class WidgetTypeDescriptor extends WidgetType
{
   /** The widget types registered, in the order they registered. */
   public static final List<WidgetTypeDescriptor> REGISTRY = new CopyOnWriteArrayList<>();

   protected WidgetTypeDescriptor(final String name, final int id)
   {
      super(name, id);
   }

   /** Registers this type among the widget types. */
   public void register()
   {
      populate(REGISTRY);
   }

   /** Adds this type to the list of widget types (once). */
   protected void populate(final List<WidgetTypeDescriptor> widgetTypes)
   {
      assert Assertions4.check(widgetTypes != null);
      if (!widgetTypes.contains(this))
         widgetTypes.add(this);
   }

   /** Drops what the type computed from its widgets. */
   public void clear()
   {
      reset();
   }

   @Override
   public abstract Class<? extends WidgetModel> getWidgetClass();

   /** Whether the widgets of this type live only while shown (they are not kept with the document). */
   public boolean isTransient()
   {
      return true;
   }

   /** The new widget of this type; null: created by reflection. */
   protected WidgetModel createModel()
   {
      return null;
   }

   /** The new widget of this type as a model node: {@link #createModel()}. */
   protected Node createRamonaModel()
   {
      return createModel();
   }

   @Override
   protected MetadataHolder createWidgetObject()
   {
      return createRamonaModel() instanceof final MetadataHolder widget ? widget : super.createWidgetObject();
   }
}
