/*
 * Reorders a multisample's zone groups within one undoable edit. It sorts the dragged groups by
 * their current index and clamps the target. It removes each group, adjusting the index for those
 * before it, then reinserts them one after another. If the edit cannot begin, it returns without
 * changing anything.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneGroupInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.ZoneGroupClipboardData;

/** The drop of a multisample's zone groups within its own list of groups: they move, in their order, to the index. */
public class MoveZoneGroupsDrop extends DropAction
{
   private final MultisampleInstrument instrument;
   private final ZoneGroupClipboardData groups;
   private final int targetIndex;

   public MoveZoneGroupsDrop(final MultisampleInstrument instrument, final ZoneGroupClipboardData dragged,
      final MultisampleZoneGroupInsertionPoint point, final ZoneGroupClipboardData groups, final int targetIndex)
   {
      super(point, point);
      // The dragged data and the groups to move are required to be the same object.
      assert Checks.check(dragged == groups);
      this.instrument = instrument;
      this.groups = groups;
      this.targetIndex = targetIndex;
   }

   @Override
   protected void completeDrop(final ResultListener listener)
   {
      final List<ZoneGroup> sorted = new ArrayList<>(groups.getGroups());
      sorted.sort(Comparator.comparingInt(instrument::indexOfZoneGroup));
      final ReorderZoneGroupsEdit edit = new ReorderZoneGroupsEdit(instrument);
      if (!edit.begin(instrument, "Reorder Zone Groups"))
         return;
      // For example, with 5 groups a target of 9 becomes 5, the end of the list.
      int index = ClampUtil.clamp(targetIndex, 0, instrument.getZoneGroupCount());
      for (final ZoneGroup group : sorted)
      {
         // Each removed group that sat before the target shifts the target down by one. For
         // example, moving groups at 1 and 3 to index 4 gives 4, then 3, then 2 after the
         // removals, so they are reinserted at 2 and 3.
         if (instrument.indexOfZoneGroup(group) < index)
            index--;
         instrument.removeZoneGroup(group, false);
      }
      for (final ZoneGroup group : sorted)
         instrument.insertZoneGroup(group, index++);
      edit.commit();
   }
}
