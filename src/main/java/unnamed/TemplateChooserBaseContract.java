package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The accessors of the template chooser at each level of the widget hierarchy: its class descriptor and
 * itself, under the names each level gives them (as {@link TemplateChooserDialogBase} overrides them).
 */
public interface TemplateChooserBaseContract
{
   ContextAccess getWidgetType();

   MetadataTarget getWidget();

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
