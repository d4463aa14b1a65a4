package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The list of lane entries of a track (automation lane entries and the other lanes it shows), in order. An entry
 * added lies in the track (its parent is the track), so that it finds the track's timeline and sections.
 */
public final class LaneEntries
{
   private final MetadataHolder track;
   private final List<LaneItem> items = new ArrayList<>();

   public LaneEntries(final MetadataHolder track)
   {
      assert Checks.check(track != null);
      this.track = track;
   }

   /** Adds the entry at the end of the list. */
   public void addItem(final LaneItem item)
   {
      assert Checks.check(item != null);
      assert Checks.check(!items.contains(item));
      items.add(item);
      if (item instanceof final MetadataHolder holder)
         holder.setParent(track, null);
   }

   /** Adds the entry at the index of the list. */
   public void addItem(final int index, final LaneItem item)
   {
      assert Checks.check(item != null);
      assert Checks.check(!items.contains(item));
      items.add(index, item);
      if (item instanceof final MetadataHolder holder)
         holder.setParent(track, null);
   }

   /** Takes the entry out of the list (and out of the track). */
   public void removeItem(final LaneItem item)
   {
      if (items.remove(item) && item instanceof final MetadataHolder holder && holder.getParent() == track)
         holder.setParent(null, null);
   }

   /** The entries, in order. */
   public List<LaneItem> getItems()
   {
      return Collections.unmodifiableList(items);
   }

   /** The automation lanes among the entries, in order. */
   public List<AutomationLane> getAutomationLanes()
   {
      final List<AutomationLane> lanes = new ArrayList<>();
      for (final LaneItem item : items)
         if (item instanceof final AutomationLane lane)
            lanes.add(lane);
      return Collections.unmodifiableList(lanes);
   }

   /** The automation layers that a lane widget shows for the track: its automation lanes, in order. */
   public List<AutomationLayer> entries()
   {
      return new ArrayList<>(getAutomationLanes());
   }

   public int size()
   {
      return items.size();
   }
}
