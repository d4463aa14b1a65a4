package unnamed;

/** The context of a selection menu that a presenter builds for itself, active when it has the focus. */
public class PresenterSelectionContext extends SelectionContext
{
   public PresenterSelectionContext( final AbstractTrackPresenter presenter, final boolean active,
                                     final TrackContextOptions options )
   {
      super( presenter, active, options );
   }
}
