package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A menu panel seen at each level of its class hierarchy: its class descriptor and itself under the name of each
 * level (as {@link AbstractMenuWidget} gives them).
 */
public interface MenuAccessors
{
   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   ItemDescriptor getItemDescriptor();

   MenuTypeBase getMenuTypeBase();

   SliderType getSliderType();

   MenuType getMenuType();

   ControlDescriptor getControlDescriptor();

   ModuleDescriptor getModuleDescriptor();

   AbstractMenuBase getMenuBase();

   SliderBase getSliderBase();

   ItemHandle getItemHandle();

   AbstractNode getNode();

   ControlHandle getControlHandle();

   ChildWindow getChildWindow();

   MetadataHolder getMetadataHolder();

   MetadataTarget getMetadataTarget();
}
