package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A named widget seen at each level of its class hierarchy: its class descriptor and its handle under the name of each
 * level (as {@link AbstractNamedWidget} gives them).
 */
public interface NamedWidgetAccessors
{
   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   WidgetTypeBase getWidgetTypeBase();

   AbstractWidget2 getWidget2();

   SliderType getSliderType();

   SliderBase getSliderBase();

   ModuleDescriptor getModuleDescriptor();

   ControlDescriptor getControlDescriptor();

   ControlHandle getControlHandle();

   ChildWindow getChildWindow();

   MetadataHolder getMetadataHolder();

   MetadataTarget getMetadataTarget();

   /** Starts setting the widget up (before its content is added): it must not be set up yet. */
   default void initializeWidget2()
   {
      assert Assertions4.check(!((AbstractWidget2) this).isCreated());
   }
}
