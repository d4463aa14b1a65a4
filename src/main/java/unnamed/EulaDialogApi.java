package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The accessors of the EULA dialog at each level of the widget hierarchy: its class descriptor and itself, under the
 * name each level gives them (as {@link AbstractDialog} overrides them).
 */
public interface EulaDialogApi
{
   ContextAccess getContextAccess();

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

   ContextAccessor getContextAccessor();
}
