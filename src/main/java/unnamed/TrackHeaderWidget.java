package unnamed;

/**
 * A header of a track in the arranger (the level of the widget class hierarchy that the generated track headers
 * share; its descriptor is a {@link TrackHeaderWidgetType}).
 */
public abstract class TrackHeaderWidget extends Widget implements HeaderComponent, PanelWidget, TrackComponent
{
   protected TrackHeaderWidget()
   {
   }
}
