package unnamed;

/** The controller of an instrument track. */
public final class InstrumentTrackController extends TrackController
{
   public InstrumentTrackController(final InstrumentTrackModel model, final ClipAccessor clips)
   {
      super(model, clips);
   }
}
