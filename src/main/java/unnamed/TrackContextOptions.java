package unnamed;

/** What a track's context menu offers: the tasks of the track itself, and those on its content. */
public class TrackContextOptions
{
   protected TrackContextOptions( final boolean trackTasks, final boolean contentTasks )
   {
      this.trackTasks = trackTasks;
      this.contentTasks = contentTasks;
   }

   /** The menu of a track header: both. */
   public static TrackContextOptions defaults()
   {
      return new TrackContextOptions( true, true );
   }

   private final boolean trackTasks;
   private final boolean contentTasks;
}
