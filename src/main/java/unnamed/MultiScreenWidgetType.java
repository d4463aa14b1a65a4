/*
 * A singleton descriptor for the "multi_screen_widget" type, in category "core/synth". register
 * adds it to the shared REGISTRY through populate. Both model hooks build a new MultiScreenWidget,
 * so the same class serves as the WidgetModel and as the Node.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.Node;

public class MultiScreenWidgetType extends WidgetTypeDescriptor
{
   /**
    * The private constructor makes this the only instance.
    */
   public static final MultiScreenWidgetType INSTANCE = new MultiScreenWidgetType();

   private MultiScreenWidgetType()
   {
      super("multi_screen_widget", 3530);
   }

   @Override
   public void register()
   {
      populate(WidgetTypeDescriptor.REGISTRY);
   }

   @Override
   protected void populate(final List<WidgetTypeDescriptor> widgetTypes)
   {
      super.populate(widgetTypes);
   }

   @Override
   public void clear()
   {
      super.clear();
   }

   @Override
   public Class<? extends WidgetModel> getWidgetClass()
   {
      return MultiScreenWidget.class;
   }

   protected MultiScreenWidget createWidget()
   {
      return new MultiScreenWidget();
   }

   @Override
   public boolean isTransient()
   {
      return false;
   }

   @Override
   public String getCategory()
   {
      return "core/synth";
   }

   @Override
   protected WidgetModel createModel()
   {
      // Every call returns a fresh widget; nothing is cached.
      return createWidget();
   }

   @Override
   protected Node createRamonaModel()
   {
      return createWidget();
   }
}
