/*
 * Copies zone groups dragged from another multisample into this instrument as one undoable edit.
 * The groups are sorted by their place in the source, and each copy goes in at the next index from
 * the clamped target index. Copies of each group's zones are added and pointed at the new group,
 * then the view is refreshed and the edit committed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneGroupInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.ZoneGroupClipboardData;

/** The drop of another multisample's zone groups: copies of them and of their zones go in at the index. */
public class CopyZoneGroupsDrop extends DropAction
{
   private final MultisampleInstrument instrument;
   private final MultisampleInstrument source;
   private final ZoneGroupClipboardData groups;
   private final int targetIndex;

   public CopyZoneGroupsDrop(final MultisampleInstrument instrument, final ZoneGroupClipboardData dragged,
      final MultisampleZoneGroupInsertionPoint point, final ModifierSet modifiers, final MultisampleInstrument source,
      final ZoneGroupClipboardData groups, final int targetIndex)
   {
      super(point, point, modifiers);
      assert Checks.check(dragged == groups);
      this.instrument = instrument;
      this.source = source;
      this.groups = groups;
      this.targetIndex = targetIndex;
   }

   @Override
   protected void completeDrop(final ResultListener listener)
   {
      final List<ZoneGroup> sorted = new ArrayList<>(groups.getGroups());
      // Sorting keeps the source order of the groups, so the copies keep it too, whatever order
      // the drag gave them.
      sorted.sort(Comparator.comparingInt(source::indexOfZoneGroup));
      final CopyZoneGroupsEdit edit = new CopyZoneGroupsEdit(instrument);
      // When the edit cannot begin, the drop changes nothing.
      if (!edit.begin(instrument, "Copy Zone Groups"))
         return;
      // With 4 groups and a target of 9, the copies go in at 4, 5 and so on.
      int index = ClampUtil.clamp(targetIndex, 0, instrument.getZoneGroupCount());
      for (final ZoneGroup group : sorted)
      {
         final ZoneGroup copy = group.copy();
         instrument.insertZoneGroup(copy, index++);
         for (final MultisampleZone zone : group.getZones())
         {
            final MultisampleZone zoneCopy = zone.copy();
            // Without this, the copied zone would belong to the original group.
            zoneCopy.setGroup(copy);
            instrument.addZone(zoneCopy);
         }
      }
      instrument.refreshUi();
      edit.commit();
   }
}
