package unnamed;

import com.drarovan.ramona.core.ActionContext;

/**
 * The action of a beat-marker edit on a {@link BeatMarkerLane}: one undo step of the lane's document; when it ends,
 * the lane's listeners are told that its breakpoints changed.
 */
public class BeatMarkerActionContext extends ActionContext
{
   public BeatMarkerActionContext(final BeatMarkerLane lane)
   {
      assert Checks.check(lane != null);
      this.lane = lane;
   }

   @Override
   public void commit()
   {
      lane.notifyChanged(ChangeType.ITEMS);
      super.commit();
   }

   private final BeatMarkerLane lane;
}
