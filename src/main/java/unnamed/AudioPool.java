package unnamed;

/** The audio of a track as an editor shows it: the lane whose events the user edits. */
public class AudioPool
{
   public AudioPool( final AudioLane lane )
   {
      assert Checks.check( lane != null );
      this.lane = lane;
   }

   public AudioLane getLane()
   {
      return lane;
   }

   private final AudioLane lane;
}
