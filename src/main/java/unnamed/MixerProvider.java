package unnamed;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;

/**
 * A mixer section of a track seen at each level of its class hierarchy: its class descriptor and itself under the name of each
 * level (as {@link TrackMixerSectionBase} gives them).
 */
public interface MixerProvider
{
   MetadataTargetType getMetadataTargetType();

   MetadataTarget asMetadataTarget();

   MixerSectionType getMixerSectionType();

   MixerSectionBase asMixerSectionBase();

   TrackSectionType getTrackSectionType();

   TrackSection asTrackSection();

   TrackElementType getTrackElementType();

   TrackElement asTrackElement();

   TrackBoundWidgetType getTrackBoundWidgetType();

   TrackBoundWidget asTrackBoundWidget();

   TrackAwareWidgetType getTrackAwareWidgetType();

   TrackAwareWidget asTrackAwareWidget();

   ContextWidgetType getContextWidgetType();

   ContextWidget asContextWidget();

   WidgetType getWidgetType();

   Widget asWidget();

   InteractiveWindowType getInteractiveWindowType();

   InteractiveWindow asInteractiveWindow();

   ChildWindowType getChildWindowType();

   ChildWindow asChildWindow();

   WindowType getWindowType();

   Window asWindow();

   ModelObject asModelObject();

   ModelObjectType getModelObjectType();
}
