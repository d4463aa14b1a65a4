package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.BadValueException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.UnexpectedClassIdentifierException;

/**
 * Converts the legacy modulators of one track (of the modulator bank or of a track strip) into modulator groups of the
 * importer: each modulator names its slot and its mode ("abs", "add" or "via"; absolute when none is stored). On drum
 * tracks modulations always act absolutely.
 */
final class TrackConverter {

   TrackConverter(final KeyframeImporter importer, final TrackDescriptor track, final boolean drumTrack) {
      assert Checks.check(importer != null && track != null);
      this.importer = importer;
      this.track = track;
      this.drumTrack = drumTrack;
   }

   void convert() throws InvalidDocumentException, BadObjectReferenceException, BadValueException,
         IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException,
         IOException {
      final List<ModulatorEntry> modulators = track.getChain().getModulators();
      if (modulators == null) {
         return;
      }
      for (final ModulatorEntry modulator : modulators) {
         final String mode = drumTrack ? "abs" : modulator.getMode();
         importer.chainFor(modulator.getSlot(), mode.equals("abs"), mode.equals("add"), mode.equals("via"));
      }
   }

   private final KeyframeImporter importer;
   private final TrackDescriptor track;
   private final boolean drumTrack;
}
