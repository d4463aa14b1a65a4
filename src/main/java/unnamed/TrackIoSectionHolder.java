package unnamed;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;

/**
 * The I/O section of a mixer track seen at each level of its class hierarchy: its class descriptor and itself under the name of each
 * level (as {@link TrackIoSectionBase} gives them).
 */
public interface TrackIoSectionHolder
{
   MetadataTargetType getMetadataTargetType();

   MetadataTarget asMetadataTarget();

   TypedWidgetType getSectionWidgetType();

   SectionWidget asSectionWidget();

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
