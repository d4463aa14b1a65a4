package unnamed;

import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyAccess;

/**
 * One entry of the serialized bank of tracks of a track controls state: the track it holds, if any.
 */
final class TrackEntry extends PersistentObject {

   TrackEntry(final PropertyElement element) {
      super(element);
   }

   /** The track of the entry, or {@code null} for an empty entry. */
   TrackDescriptor getTrack() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      final PropertyElement track = PropertyAccess.getElement(element, PropertyKeys.TRACK, true);
      return track == null ? null : new TrackDescriptor(track);
   }
}
