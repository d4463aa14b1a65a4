package unnamed;

/** Holds the onset lane of an audio clip. */
public class OnsetContainer
{
   public static OnsetContainer of(final OnsetLane lane)
   {
      return new OnsetContainer(lane);
   }

   protected OnsetContainer(final OnsetLane lane)
   {
      assert Checks.check(lane != null);
      this.lane = lane;
   }

   public OnsetLane getOnsetLane()
   {
      return lane;
   }

   private final OnsetLane lane;
}
