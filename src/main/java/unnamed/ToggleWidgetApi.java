package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A toggle widget (a dialog with an enabled and a selected flag) seen at each level of its class hierarchy: its
 * class descriptor and a copy of it under the name of each level (as {@link AbstractToggleWidget} gives them).
 */
public interface ToggleWidgetApi
{
   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   MetadataTarget getMetadataTarget();

   DialogType getDialogType();

   WidgetBase getWidgetBase();

   PanelType getPanelType();

   PanelBase getPanelBase();

   ViewType getViewType();

   MenuGroup getMenuGroup();

   MenuType getMenuType();

   AbstractNode getAbstractNode();

   ItemDescriptor getItemDescriptor();

   ItemHandle getItemHandle();

   SliderType getSliderType();

   SliderBase getSliderBase();

   ModuleDescriptor getModuleDescriptor();

   ChildWindow getChildWindow();

   ControlDescriptor getControlDescriptor();

   ControlHandle getControlHandle();

   MetadataHolder getMetadataHolder();
}
