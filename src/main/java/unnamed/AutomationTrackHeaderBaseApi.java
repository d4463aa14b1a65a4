package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * An automation track header seen at each level of its class hierarchy: its class descriptor and a copy of it under
 * the name of each level (as {@link AutomationTrackHeaderBase} gives them).
 */
public interface AutomationTrackHeaderBaseApi
{
   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   MetadataTarget copyAsMetadataTarget();

   TrackHeaderPanelType getTrackHeaderPanelType();

   TrackHeaderPanel copyAsTrackHeaderPanel();

   AbstractWidget2Type getAbstractWidget2Type();

   AbstractWidget2 copyAsAbstractWidget2();

   SliderType getSliderType();

   SliderBase copyAsSliderBase();

   ModuleDescriptor getModuleDescriptor();

   ChildWindow copyAsChildWindow();

   ControlDescriptor getControlDescriptor();

   ControlHandle copyAsControlHandle();

   MetadataHolder copyAsMetadataHolder();
}
