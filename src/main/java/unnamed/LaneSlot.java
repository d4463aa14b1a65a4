package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One clip launcher slot of an automation lane: the ranges of time that the lane has automation in while the
 * slot's clip plays. A range added here is slotted (see {@link TimeRange#isSlotted()}).
 */
public final class LaneSlot implements LaneSection
{
   private final LaneSlotList list;
   private final int index;
   private final List<TimeRange> ranges = new ArrayList<>();

   LaneSlot(final LaneSlotList list, final int index)
   {
      assert Checks.check(list != null && index >= 0);
      this.list = list;
      this.index = index;
   }

   /** The index of the slot in the lane's slot list (the scene it plays in). */
   public int getIndex()
   {
      return index;
   }

   /** The slot list that holds the slot. */
   public LaneSlotList getList()
   {
      return list;
   }

   /** Adds a range of time that the slot has automation in (kept in time order); the range is the slot's then. */
   public void addRange(final TimeRange range)
   {
      assert Checks.check(range != null);
      assert Checks.check(range.getSlot() == null || range.getSlot() == this);
      range.setSlot(this);
      if (!ranges.contains(range))
      {
         ranges.add(range);
         ranges.sort(Comparator.comparingDouble(TimeRange::getStart));
      }
   }

   @Override
   public String toString()
   {
      return "LaneSlot[" + index + ", " + ranges + "]";
   }
}
