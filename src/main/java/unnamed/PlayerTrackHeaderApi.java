package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A player track header seen at each level of its class hierarchy: its class descriptor and a copy of it under the
 * name of each level (as {@link PlayerTrackHeaderBase} gives them).
 */
public interface PlayerTrackHeaderApi
{
   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   MetadataTarget copyAsMetadataTarget();

   TrackHeaderWidgetType getTrackHeaderWidgetType();

   TrackHeaderWidget copyAsTrackHeaderWidget();

   HeaderComponentType getHeaderComponentType();

   HeaderComponent copyAsHeaderComponent();

   PanelWidgetType getPanelWidgetType();

   PanelWidget copyAsPanelWidget();

   TrackWidgetType getTrackWidgetType();

   Widget copyAsTrackWidget();

   TrackComponentType getTrackComponentType();

   TrackComponent copyAsTrackComponent();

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
