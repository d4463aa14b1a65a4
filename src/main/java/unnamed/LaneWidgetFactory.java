package unnamed;

/**
 * Makes the widgets of a track's lanes: the widget of a layer of the lane, the factory for the lanes of a track inside
 * it, and the item of the track list the lanes belong to.
 */
public interface LaneWidgetFactory
{
   /** The widget that shows the layer. */
   ChildWindow createWidget(AutomationLayer layer);

   /** The factory for the lanes of the child track. */
   LaneWidgetFactory childFactory(ChildTrack child);

   /** The item of the track list that the lanes belong to (null for none). */
   TrackItem getTrackItem();
}
