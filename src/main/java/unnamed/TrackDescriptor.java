package unnamed;

import java.util.List;

import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyAccess;
import com.drarovan.base.serial.file.PropertyElementUtil;

/**
 * A track in a serialized track controls state, as the modulation upgraders read it: its device chain with the
 * legacy modulators of the track.
 */
final class TrackDescriptor extends PersistentObject {

   TrackDescriptor(final PropertyElement element) {
      super(element);
   }

   /** The track's chain (empty when the track has none). */
   Chain getChain() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      final PropertyElement chain = PropertyAccess.getElement(element, PropertyKeys.CHAIN, true);
      return new Chain(chain);
   }

   /** The device chain of a serialized track. */
   static final class Chain {

      Chain(final PropertyElement element) {
         this.element = element;
      }

      /** The legacy modulators of the chain, or {@code null} when it has none. */
      List<ModulatorEntry> getModulators() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
         if (element == null || !element.has(PropertyKeys.MODULATORS)) {
            return null;
         }
         return PropertyElementUtil.getElementList(element, PropertyKeys.MODULATORS).stream()
               .map(ModulatorEntry::new).toList();
      }

      private final PropertyElement element;
   }
}
