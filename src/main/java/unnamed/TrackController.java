package unnamed;

/** What controls a track while it plays and records (made for its model, with the way to the track's clips). */
public abstract class TrackController
{
   protected TrackController(final AbstractTrackModel model, final ClipAccessor clips)
   {
      assert Checks.check(model != null && clips != null);
   }
}
