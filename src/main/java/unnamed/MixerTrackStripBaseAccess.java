package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A mixer track strip seen at each level of its class hierarchy: its class descriptor and itself under the name of
 * each level (as {@link MixerTrackStripBase} gives them).
 */
public interface MixerTrackStripBaseAccess
{
   MetadataTargetType getMetadataTargetType();

   MetadataTarget asMetadataTarget();

   TrackWidget getTrackWidget();

   TrackStrip asTrackStrip();

   StripPanelType getStripPanelType();

   StripPanel asStripPanel();

   PanelType getPanelType();

   Panel asPanel();

   ChildWindowType getChildWindowType();

   ChildWindow asChildWindow();

   WidgetType getWidgetType();

   Widget asWidget();

   StripContainerType getStripContainerType();

   StripContainer asStripContainer();

   ChannelStripType getChannelStripType();

   ChannelStrip asChannelStrip();

   AbstractWidget2Type getAbstractWidget2Type();

   AbstractWidget2 asAbstractWidget2();

   MetadataHolder asMetadataHolder();

   MetadataHolderType getMetadataHolderType();
}
