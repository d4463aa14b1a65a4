package unnamed;

import java.util.ArrayList;

import com.drarovan.ramona.core.MetadataHolder;

/** The automation lane entries of a track, found and removed by what they automate. */
public final class LaneRegistry {
   private final LaneEntries entries;

   LaneRegistry(final LaneEntries entries) {
      assert Checks.check(entries != null);
      this.entries = entries;
   }

   /** The entry that automates the value, or {@code null}. */
   public LaneEntry findLane(final Object value) {
      for (final LaneItem item : entries.getItems()) {
         if (item instanceof final LaneEntry entry && entry.getTarget() != null
            && entry.getTarget().resolveTarget() == value) {
            return entry;
         }
      }
      return null;
   }

   /** Takes out the entries that automate values of the object with the id (or the object itself). */
   public void removeLanesOf(final int objectId) {
      for (final LaneItem item : new ArrayList<>(entries.getItems())) {
         if (item instanceof final LaneEntry entry && entry.getTarget() != null
            && belongsTo(entry.getTarget().resolveTarget(), objectId)) {
            entries.removeItem(entry);
         }
      }
   }

   private static boolean belongsTo(final Object value, final int objectId) {
      for (Object o = value; o instanceof final MetadataHolder holder; o = holder.getParent()) {
         if (holder.getId() == objectId) {
            return true;
         }
      }
      return false;
   }
}
