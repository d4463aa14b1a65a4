package unnamed;

/**
 * A section of a track's widgets (the level of the widget class hierarchy whose descriptor is a
 * {@link TypedWidgetType}): a widget bound to a track, shown in the track's strip or header.
 */
public abstract class SectionWidget extends Widget
      implements TrackSection, TrackElement, TrackBoundWidget, TrackAwareWidget, ContextWidget
{
   protected SectionWidget()
   {
   }
}
