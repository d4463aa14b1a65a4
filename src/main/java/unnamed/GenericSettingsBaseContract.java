package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The accessors of the generic settings dialog at each level of the widget hierarchy: its class descriptor
 * and itself, under the names each level gives them (as {@link GenericSettingsDialogBase} overrides them).
 */
public interface GenericSettingsBaseContract
{
   ContextAccess getWidgetType();

   MetadataTarget getWidget();

   DialogType getDialogType();

   WidgetBase getWidgetBase();

   PanelType getPanelType();

   PanelBase getPanelBase();

   ViewType getViewType();

   MenuGroup getViewBase();

   MenuType getMenuType();

   AbstractNode getMenuBase();

   ItemDescriptor getModelType();

   ItemHandle getModelBase();

   SliderType getSliderType();

   SliderBase getSliderBase();

   ModuleDescriptor getToggleType();

   ChildWindow getSettingWidget();

   ControlDescriptor getLabelType();

   ControlHandle getLabelBase();

   MetadataHolder getCoreObject();

   ContextAccessor getPageType();
}
