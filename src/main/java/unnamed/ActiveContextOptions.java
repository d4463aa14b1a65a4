package unnamed;

/** The options of the context of the presenter that has the focus: its track tasks and its content tasks. */
public final class ActiveContextOptions extends TrackContextOptions
{
   private ActiveContextOptions()
   {
      super( true, true );
   }

   public static ActiveContextOptions defaults()
   {
      return new ActiveContextOptions();
   }
}
