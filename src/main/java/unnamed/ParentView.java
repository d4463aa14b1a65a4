package unnamed;

/** The view a clip widget is attached to: the lane whose values it shows, zoomed vertically. */
public interface ParentView
{
   /**
    * This is the vertical zoom factor of the lane the widget shows.
    */
   double getVerticalZoom();
}
