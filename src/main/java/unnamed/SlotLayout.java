package unnamed;

/**
 * The launcher slot layout of a track: how many clip launcher slots its lanes have. The lane entries of the track
 * share it (see {@link LaneSlotList#setLayout}), so that a slot that one lane opens the others have too.
 */
public final class SlotLayout
{
   private int slotCount;

   /** The number of slots. */
   public int getSlotCount()
   {
      return slotCount;
   }

   /** Makes the layout hold the slot at the index (growing it when the index lies beyond its end). */
   public void ensureSlot(final int index)
   {
      assert Checks.check(index >= 0);
      if (index >= slotCount)
         slotCount = index + 1;
   }

   @Override
   public String toString()
   {
      return "SlotLayout[" + slotCount + "]";
   }
}
