package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A cell widget seen at each level of its class hierarchy: its class descriptor and a copy of it under the name of
 * each level (as {@link AbstractCell} gives them).
 */
public interface CellView
{
   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   MetadataTarget copyMetadataTarget();

   WidgetDescriptor getDescriptor();

   AbstractWidget2 copyWidget();

   SliderType getSliderType();

   SliderBase copySlider();

   ModuleDescriptor getModuleDescriptor();

   ChildWindow copyChildWindow();

   ControlDescriptor getControlDescriptor();

   ControlHandle copyControlHandle();

   MetadataHolder copyMetadataHolder();
}
