package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A widget that holds a reference to a model object (a package manager row to its package): its class descriptor
 * and the widget itself, under the names each level of the widget hierarchy gives them.
 */
public interface ReferenceHolder {

   ContextAccess typeAsContextAccess();

   MetadataTarget runtimeAsMetadataTarget();

   WidgetType typeAsWidgetType();

   AbstractWidget2 runtimeAsWidget();

   SliderType typeAsSliderType();

   SliderBase runtimeAsSliderBase();

   ModuleDescriptor typeAsModuleDescriptor();

   ChildWindow runtimeAsChildWindow();

   ControlDescriptor typeAsControlDescriptor();

   ControlHandle runtimeAsControlHandle();

   MetadataHolder runtimeAsMetadataHolder();

   ContextAccessor typeAsContextAccessor();
}
