package unnamed;

/** The options of the context of a presenter without the focus: only its track tasks. */
public final class InactiveContextOptions extends TrackContextOptions
{
   private InactiveContextOptions()
   {
      super( true, false );
   }

   public static InactiveContextOptions defaults()
   {
      return new InactiveContextOptions();
   }
}
