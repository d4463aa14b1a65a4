package unnamed;

/** The context of a selection menu opened on a track (its header or its content). */
public class TrackSelectionContext extends SelectionContext
{
   public TrackSelectionContext( final AbstractTrackPresenter presenter, final boolean active,
                                 final TrackContextOptions options )
   {
      super( presenter, active, options );
   }
}
