package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The mixer's track headers seen at each level of their class hierarchy: the class descriptor and the widget under
 * the name of each level (as {@link MixerTrackHeadersBase} gives them).
 */
public interface MixerTrackHeadersBaseAccess
{
   MetadataTargetType getMetadataTargetType();

   MetadataTarget asMetadataTarget();

   TrackHeadersType getTrackHeadersType();

   TrackHeaders asTrackHeaders();

   ItemHandleType getItemHandleType();

   ItemHandle asItemHandle();

   ChildWindowType getChildWindowType();

   ChildWindow asChildWindow();

   WidgetType getWidgetType();

   Widget asWidget();

   AbstractNodeType getAbstractNodeType();

   AbstractNode asAbstractNode();

   TrackHeaderContainerType getTrackHeaderContainerType();

   TrackHeaderContainer asTrackHeaderContainer();

   PanelType getPanelType();

   Panel asPanel();

   MetadataHolder asMetadataHolder();

   MetadataHolderType getMetadataHolderType();
}
