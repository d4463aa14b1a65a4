package unnamed;

import com.drarovan.flt.document.core.iface.LaneModel;

/** A clip of a lane as its widget shows it: the clip, its model, the lane's model and the lane's owner. */
public final class ClipNode
{
   private final LabelledItem item;
   private final Object clipModel;
   private final LaneModel laneModel;
   private final LaneOwner owner;

   public ClipNode(final LabelledItem item, final Object clipModel, final LaneModel laneModel, final LaneOwner owner)
   {
      assert item != null && laneModel != null;
      this.item = item;
      this.clipModel = clipModel;
      this.laneModel = laneModel;
      this.owner = owner;
   }

   public LabelledItem getItem()
   {
      return item;
   }

   public Object getClipModel()
   {
      return clipModel;
   }

   public LaneModel getLaneModel()
   {
      return laneModel;
   }

   public LaneOwner getOwner()
   {
      return owner;
   }
}
