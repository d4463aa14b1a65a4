/*
 * Converts the track controls read from one PropertyElement into modulator chains, with one
 * ModulatorChain per SlotRef kept in groupsByKey. convert runs in a fixed order. First,
 * convertTracks creates chains for every modulator slot on the modulator bank's tracks and on the
 * non-null track bank entries. Next, two passes hand those same tracks to a TrackConverter. Then
 * LEGACY_DATA is removed if needsReset is true. Finally, convertGroups runs, so it sees every
 * chain made earlier. convertGroup moves a slot's routing points, rescaled around the sample
 * center, onto its absolute modulator and leaves the source routing holding a single point at the
 * center.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.BadValueException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.UnexpectedClassIdentifierException;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

final class KeyframeImporter {

    /**
     * Starts false and is never set by this class; if it is true once the track passes end,
     * convert removes LEGACY_DATA.
     */
    boolean needsReset;
    final TrackControlsState reader;
    /**
     * Maps SlotRef to ModulatorChain and is filled only through chainFor, so each slot (by equals
     * and hashCode) has at most one chain.
     */
    final HashMap groupsByKey;
    final int version;
    final Owner owner;


    public KeyframeImporter(Owner owner, PropertyElement element, int version) {
        this.needsReset = false;
        this.owner = owner;
        this.groupsByKey = new HashMap();
        this.reader = new TrackControlsState(element);
        this.version = version;
    }

    void convert() throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException, IOException {
        this.convertTracks();
        this.convertModulatorBanks();
        this.convertTrackStrips();
        if (this.needsReset) {
            this.reader.element.remove(ElementTags.LEGACY_DATA);
        }
        // Runs last, so every chainFor call from the earlier passes has already added its chain.
        this.convertGroups();
    }

    private void convertTracks() throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException, IOException {
        // Tracks from the modulator bank's source come first, then tracks from the track bank;
        // bank entries with no track are skipped.
        for (final TrackDescriptor track : (List<TrackDescriptor>) this.reader.readModulatorBank().readSource().getTracks()) {
            this.convertTrack(track, true);
        }
        final Iterator iterator = this.reader.readTrackBank().getEntries().iterator();
        while (iterator.hasNext()) {
            final TrackDescriptor trackDescriptor = ((TrackEntry)iterator.next()).getTrack();
            if (trackDescriptor == null) {
                continue;
            }
            this.convertTrack(trackDescriptor, false);
        }
    }

    private void convertTrack(final TrackDescriptor track, final boolean drumTrack) throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException, IOException {
      final List modulators = track.getChain().getModulators();
      if (modulators == null) {
          return;
      }
      for (final ModulatorEntry modulatorEntry : (List<ModulatorEntry>)modulators) {
          // Each slot gets a chain with absolute and via modulators (viaMod alone would also force
          // the absolute one) and no add modulator.
          this.chainFor(modulatorEntry.getSlot(), true, false, true);
      }
    }

    private void convertGroups() throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException {
      // HashMap order is unspecified, so groups are converted in no fixed order; chains without an
      // absolute modulator are skipped.
      for (final ModulatorChain g : (Collection<ModulatorChain>) this.groupsByKey.values()) {
        if (g.absModulator == null) {
            continue;
        }
          this.convertGroup(g);
      }
    }

    private void convertGroup(final ModulatorChain g) throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException {
        final ModulatorRouting fromRouting = this.findOrCreateModulator(g.sourceSlot).getRouting();
        final ModulatorRouting toRouting = g.absModulator.routing;
        final ValueSample sample = new ValueSample(g.sourceSlot.getElement());
        final double top = sample.getTop();
        final double bottom = sample.getBottom();
        final double n = sample.getCenter();
        // max is the larger distance from the center to either bound, so points between bottom and
        // top rescale into [-1, 1]. Example: top 10, bottom 0 and center 4 give max 6; a point of
        // 10 becomes 1.0, 0 becomes about -0.667 and 4 becomes 0. If top, bottom and center are
        // all equal, max is 0 and the division yields NaN or infinity.
        final double max = Math.max(top - n, n - bottom);
        // Rescale the routed values around the center before moving them to the absolute modulator.
        for (final ValueRange range : (List<ValueRange>) fromRouting.getPoints()) {
          final ValueRange scaled = range.copy();
          scaled.setValue((range.getValue() - n) / max);
          toRouting.addPoint(scaled.value);
        }
        // Clearing only after the loop keeps the points being iterated intact.
        fromRouting.clear();
        final double center = new ValueSample(g.sourceSlot.getElement()).getCenter();
        final ValueRange centerRange = g.sourceSlot.getRange();
        // The source slot's own range becomes one fixed point: min, max and mid are 0, and the
        // value is the sample center.
        centerRange.setMin(0.0);
        centerRange.setMax(0.0);
        centerRange.setMid(0.0);
        centerRange.setValue(center);
        fromRouting.addPoint(centerRange.value);
    }

    private void convertModulatorBanks() throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException, IOException {
        for (final TrackDescriptor columnDescriptor : (List<TrackDescriptor>) this.reader.readModulatorBank().readSource().getTracks()) {
            this.convertTrackModulators(columnDescriptor, true);
        }
    }

    private void convertTrackStrips() throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException, IOException {
        for (final TrackEntry trackEntry : (List<TrackEntry>) this.reader.readTrackBank().getEntries()) {
            final TrackDescriptor columnDescriptor = trackEntry.getTrack();
            if (columnDescriptor == null) {
                continue;
            }
            this.convertTrackModulators(columnDescriptor, false);
        }
    }

    private void convertTrackModulators(final TrackDescriptor track, final boolean drumTrack) throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException, IOException {
        // TrackConverter receives this importer, which gives it package access to chainFor,
        // findOrCreateModulator and the shared fields.
        new TrackConverter(this, track, drumTrack).convert();
    }

    ModulatorChain chainFor(final SlotRef slot, final boolean absMod, final boolean addMod, final boolean viaMod) throws InvalidDocumentException, BadObjectReferenceException, BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException, IOException {
        // The first use of a slot creates its chain; later calls reuse that chain and may add
        // modulators to it.
        final ModulatorChain g = (ModulatorChain) this.groupsByKey.computeIfAbsent(slot, (Function<SlotRef, ModulatorChain>) k -> new ModulatorChain(this, k));
        if (absMod || viaMod) {
            g.ensureAbsModulator();
        }
        if (addMod) {
            g.ensureAddModulator();
        }
        if (viaMod) {
            g.ensureViaModulator();
        }
        // Runs on every call, whether the chain is new or existing.
        g.updateSource();
        return g;
    }

    ModulatorItem findOrCreateModulator(final SlotRef slot) throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException, UnexpectedClassIdentifierException {
        final ModulatorGroupBranch group = this.reader.readModulatorBank();
        // Linear search of the modulator bank by SlotRef equality; the first match is returned.
        for (final ModulatorItem modulatorItem : (List<ModulatorItem>) group.getModulators()) {
            if (slot.equals(modulatorItem.getSlotRef())) {
                return modulatorItem;
            }
        }
        // With no match, a new enabled item keyed by the slot, with index 0, is written into the
        // bank and then given a new slot of index 0.
        final ModulatorItem modulatorItem2 = new ModulatorItem(new PropertyElement(ElementTags.MODULATOR_ITEM));
        modulatorItem2.setEnabled(true);
        modulatorItem2.setKey(slot.getKey());
        modulatorItem2.setIndex(0);
        group.writeSource(modulatorItem2.value);
        final ModulatorSlot modulatorSlot = new ModulatorSlot(new PropertyElement(ElementTags.MODULATOR_SLOT));
        modulatorSlot.setIndex(0);
        modulatorItem2.setSlot(modulatorSlot);
        return modulatorItem2;
    }

}
