package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip launcher slots of an automation lane, one per slot of the track's {@link SlotLayout}: a slot is made when
 * it is first asked for, and the layout grows to hold it.
 */
public final class LaneSlotList
{
   private SlotLayout layout = new SlotLayout();
   private final List<LaneSlot> slots = new ArrayList<>();

   /** Makes the list follow the layout (the track's); slots the list already holds stay, and the layout holds them. */
   public void setLayout(final SlotLayout newLayout)
   {
      assert Checks.check(newLayout != null);
      layout = newLayout;
      if (!slots.isEmpty())
         layout.ensureSlot(slots.size() - 1);
   }

   /** The slot at the index, made when it did not exist yet. */
   public LaneSlot getSlot(final int index)
   {
      assert Checks.check(index >= 0);
      while (slots.size() <= index)
         slots.add(new LaneSlot(this, slots.size()));
      layout.ensureSlot(index);
      return slots.get(index);
   }

   /** The number of slots of the list: as many as its layout has. */
   public int getSlotCount()
   {
      return layout.getSlotCount();
   }

   /** The slots, in order. */
   public java.util.List<LaneSection> asList()
   {
      final java.util.List<LaneSection> result = new java.util.ArrayList<>(getSlotCount());
      for (int i = 0; i < getSlotCount(); i++)
         result.add(getSlot(i));
      return java.util.Collections.unmodifiableList(result);
   }
}
