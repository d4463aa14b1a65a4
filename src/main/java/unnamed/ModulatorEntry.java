package unnamed;

import java.util.List;

import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyAccess;
import com.drarovan.base.serial.file.PropertyElementUtil;

/**
 * The source of a group of modulators in a serialized document (the element under the group's {@code source}
 * key), as the upgraders read it: the tracks it lists; as one legacy modulator of a track's chain, the slot it
 * modulates and its mode.
 */
class ModulatorEntry extends PersistentObject
{
   ModulatorEntry(final PropertyElement element)
   {
      super(element);
   }

   /** The tracks listed by the source (none when it lists none). */
   List<TrackDescriptor> getTracks() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      if (!element.has(PropertyKeys.TRACKS))
      {
         return List.of();
      }
      return PropertyElementUtil.getElementList(element, PropertyKeys.TRACKS).stream().map(TrackDescriptor::new).toList();
   }

   /** The slot that the modulator modulates. */
   SlotRef getSlot() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      return new SlotRef(PropertyAccess.getElement(element, PropertyKeys.SLOT, false));
   }

   /** How the modulator acts: "abs", "add" or "via" (absolute when not stored). */
   String getMode()
   {
      final Object mode = element.get(PropertyKeys.MODE);
      return mode == null ? "abs" : mode.toString();
   }
}
