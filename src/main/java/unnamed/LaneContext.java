package unnamed;

import com.drarovan.flt.document.core.iface.LaneModel;

/** What the clip widgets of a lane share: the lane's model and the owner that switches the lane on and off. */
public final class LaneContext
{
   private final LaneModel lane;
   private final LaneOwner owner;

   public LaneContext(final LaneModel lane, final LaneOwner owner)
   {
      assert lane != null;
      this.lane = lane;
      this.owner = owner;
   }

   public LaneModel getLane()
   {
      return lane;
   }

   public LaneOwner getOwner()
   {
      return owner;
   }
}
