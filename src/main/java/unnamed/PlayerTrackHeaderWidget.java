package unnamed;

/** The header of a player track in the arranger, as its class descriptor ({@link PlayerTrackHeaderType}) makes it. */
public class PlayerTrackHeaderWidget extends PlayerTrackHeaderBase
{
   public PlayerTrackHeaderWidget()
   {
      initDefaults();
   }
}
