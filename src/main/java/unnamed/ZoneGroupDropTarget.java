package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneGroupInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.ZoneGroupClipboardData;

/** What zone groups can be dropped on: it makes the drop's action (a reorder, or a copy from elsewhere). */
public interface ZoneGroupDropTarget
{
   /**
    * Makes the action for dropping the groups at the insertion point, given the modifier keys
    * held.
    */
   DropAction createZoneGroupDropAction(ZoneGroupClipboardData groups, MultisampleZoneGroupInsertionPoint point,
      ModifierSet modifiers);
}
