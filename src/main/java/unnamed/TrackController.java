package unnamed;

/** What controls a track while it plays and records: its model, and the way to the track's clips. */
public abstract class TrackController
{
   private final AbstractTrackModel model;
   private final ClipAccessor clips;

   protected TrackController(final AbstractTrackModel model, final ClipAccessor clips)
   {
      assert Checks.check(model != null && clips != null);
      this.model = model;
      this.clips = clips;
   }

   public AbstractTrackModel getModel()
   {
      return model;
   }

   public ClipAccessor getClips()
   {
      return clips;
   }
}
