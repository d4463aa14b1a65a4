package unnamed;

import com.drarovan.base.geom.Orientation;

/** The view of one track (its header in the arranger, its strip in the mixer). */
public abstract class TrackView extends ChildWindow
{
   /** The control that selects the track when a drag crosses the views of the orientation. */
   public abstract TrackSelectionControl getSelectionControl( Orientation orientation );
}
