package unnamed;

/** The context of a selection menu opened on a lane of a track (an automation or note lane). */
public class LaneSelectionContext extends SelectionContext
{
   public LaneSelectionContext( final AbstractTrackPresenter presenter, final boolean active,
                                final TrackContextOptions options )
   {
      super( presenter, active, options );
   }
}
