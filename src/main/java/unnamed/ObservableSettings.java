package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * Observable widget settings (active, selected, locked, colors, label, expanded, armed, enabled) seen at each level of
 * their class hierarchy: the class descriptor and the peer object under the name of each level (as
 * {@link AbstractObservableSettings} gives them).
 */
public interface ObservableSettings
{
   void checkInvariants() throws InvariantFailedException;

   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   MetadataTarget getMetadataTarget();

   WidgetDescriptor getWidgetDescriptor();

   AbstractWidget2 getWidget();

   SliderType getSliderType();

   SliderBase getSliderBase();

   ModuleDescriptor getModuleDescriptor();

   ChildWindow getChildWindow();

   ControlDescriptor getControlDescriptor();

   ControlHandle getControlHandle();

   MetadataHolder getMetadataHolder();
}
