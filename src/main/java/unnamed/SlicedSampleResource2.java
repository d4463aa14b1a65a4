/*
 * Cuts one sample into slices and maps each slice to a note, velocity or knob value. Static
 * factories build the resource from a sample, raw settings values, audio-loop file metadata or a
 * saved preset state. Each factory sets fields, raises the flag for the slicing mode, and brings
 * slice lengths and the playable slice range up to date. Setter overrides wrap the base setter in
 * an undo step; in automatic modes they raise the slicing flag, and refresh later rebuilds slices
 * through computeSlicePositions and syncSlices, while manual mode edits the list directly.
 * Snapshot and export methods turn the slice list back into preset state or multisample metadata,
 * and the applyingRemote and sliceEditing fields gate mode-change handling and per-move undo
 * steps.
 */
package unnamed;

import com.drarovan.base.io.FileLocation;
import com.drarovan.base.io.FileNames;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.sound.KeyLayout;
import com.drarovan.flt.document.core.master.DocumentChecks;
import com.drarovan.flt.document.core.master.RangeSink;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleDisplay;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.device.SlicerDevice;
import com.drarovan.flt.library.metadata.master.AudioloopMetadata;
import com.drarovan.flt.library.metadata.master.SliceMarker;
import com.drarovan.flt.library.metadata.master.SliceList;
import com.drarovan.flt.library.metadata.reader.MetadataReaders;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.UndoableObject;
import com.drarovan.ramona.serial.DocumentInput;
import com.drarovan.samplefile.NativeAudioDecoderMethod;
import com.drarovan.samplefile.SampleFileInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Extends the abstract slice resource with slicing modes. As a SliceKeyMapping it answers
 * toNoteFor, toVelocity and toCoarse, each counting slices from the start of the playable slice
 * range, not from the head of the list.
 */
public final class SlicedSampleResource2 extends AbstractSlicedSampleResource implements SliceKeyMapping {
    // True while a slice is being dragged as one undoable edit.
    private boolean sliceEditing = false;
    // Suppresses re-slicing while state is restored or copied in.
    private boolean applyingRemote = false;

    /**
     * Builds a resource from a sample and the pitch and slicing settings objects. The slicing
     * getters feed differently named setters: min length sets the start key, sensitivity the
     * duration mode, granularity the assignment mode, threshold the onset sensitivity, offset the
     * pitch sensitivity, division the count and filter the rate. The pitch gain feeds keytrack.
     * createSlicingSettings and createPitchSettings write the same pairing back, so both sides
     * must change together.
     */
    public static SlicedSampleResource2 fromSampleDocument(SampleReference2 sample, PitchSettings2 pitch, SlicingSettings slicing) {
        SlicedSampleResource2 resource = new SlicedSampleResource2();
        resource.initWithResource(SampleAnalyzer.create(sample));
        // The manual BPM starts at 0.0, so getEffectiveBpm returns 0.0 until a BPM is set or
        // analysis is used.
        resource.setManualBpmInternal(0.0);
        resource.setFileName(sample.getFileName());
        resource.selectSlicingMode(SlicingEnums.convert(slicing.getAlgorithm()));
        resource.setStartKeyValue(slicing.getMinLength());
        resource.setDurationModeValue(SlicingEnums.convert(slicing.getSensitivity()));
        resource.setAssignmentModeValue(SlicingEnums.convert(slicing.getGranularity()));
        resource.setOnsetSensitivityValue(slicing.getThreshold());
        resource.setPitchSensitivityValue(slicing.getOffset());
        resource.setSlicingCountValue(slicing.getDivision());
        resource.setSlicingRateValue(SlicingEnums.convert(slicing.getFilter()));
        resource.setRootKeyValue(pitch.getRootKey());
        resource.setKeytrackValue(pitch.getGain());
        resource.setFinetuneValue(pitch.getTune());
        resource.setPitchTracking(pitch.isEnabled());
        // Selects the mode that is already stored, so selectSlicingMode runs again now that every
        // other value is set.
        resource.selectSlicingMode(resource.getSlicingMode());
        // Raises only the flag for the current mode. ONSETS, PITCH and BEAT_DIVISION each have a
        // flag; EQUAL_DIVISION and MANUAL raise none.
        resource.applySlicingMode();
        resource.refreshOnsets();

        // Runs only when assertions are enabled, so release builds skip the consistency check.
        assert DocumentChecks.check(resource.isConsistent());

        return resource;
    }

    /**
     * applySettings writes the fields directly rather than calling the overridden setters, so
     * construction pushes no undo steps and triggers no refresh. The manual BPM and file name keep
     * whatever defaults the base holds.
     */
    public static SlicedSampleResource2 fromSampleSettings(SampleReference2 sample, byte rootKey, double finetune, double keytrack, double gain, boolean looped, boolean pitchTracking, double startTime, double startPosition, double endPosition, SlicingMode slicingMode, byte startKey, SliceDuration durationMode, SliceAssignmentMode assignmentMode, double onsetSensitivity, double pitchSensitivity, byte slicingCount, SplitRate slicingRate) {
        SlicedSampleResource2 resource = new SlicedSampleResource2();
        resource.initWithResource(SampleAnalyzer.create(sample));
        resource.applySettings(rootKey, finetune, keytrack, gain, looped, pitchTracking, startTime, startPosition, endPosition, slicingMode, startKey, durationMode, assignmentMode, onsetSensitivity, pitchSensitivity, slicingCount, slicingRate);
        resource.applySlicingMode();
        resource.refreshOnsets();

        assert DocumentChecks.check(resource.isConsistent());

        return resource;
    }

    /**
     * Starts in EQUAL_DIVISION; every slicing parameter other than the mode keeps the base
     * defaults. The file name comes from the analyzer's sample reference.
     */
    public static SlicedSampleResource2 fromSampleResource(SampleAnalyzer analyzer) {
        SlicedSampleResource2 resource = new SlicedSampleResource2();
        resource.initWithResource(analyzer);
        resource.setManualBpmInternal(0.0);
        resource.setFileName(analyzer.getSampleReference().getFileName());
        resource.selectSlicingMode(SlicingMode.EQUAL_DIVISION);
        resource.applySlicingMode();
        resource.refreshOnsets();

        assert DocumentChecks.check(resource.isConsistent());
        return resource;
    }

    /**
     * Same sequence as fromSampleSettings, but it uses the given analyzer instead of creating one
     * from a sample.
     */
    public static SlicedSampleResource2 fromResourceSettings(SampleAnalyzer analyzer, byte rootKey, double finetune, double keytrack, double gain, boolean looped, boolean pitchTracking, double startTime, double startPosition, double endPosition, SlicingMode slicingMode, byte startKey, SliceDuration durationMode, SliceAssignmentMode assignmentMode, double onsetSensitivity, double pitchSensitivity, byte slicingCount, SplitRate slicingRate) {
        SlicedSampleResource2 resource = new SlicedSampleResource2();
        resource.initWithResource(analyzer);
        resource.applySettings(rootKey, finetune, keytrack, gain, looped, pitchTracking, startTime, startPosition, endPosition, slicingMode, startKey, durationMode, assignmentMode, onsetSensitivity, pitchSensitivity, slicingCount, slicingRate);
        resource.applySlicingMode();
        resource.refreshOnsets();

        assert DocumentChecks.check(resource.isConsistent());
        return resource;
    }

    @Override
    public void restore(DocumentInput input) throws InvalidDocumentException {
        this.applyingRemote = true;
        super.restore(input);
        this.applyingRemote = false;
    }

    @Override
    protected void onChildRemoved(DocumentNode node) {
        this.applyingRemote = true;
        super.onChildRemoved(node);
        if (node instanceof SlicedSampleResource2 other) {
            this.setBeatDivisionFlag(other.getBeatDivisionFlag());
            this.setOnsetsFlag(other.getOnsetsFlag());
            this.setPitchFlag(other.getPitchFlag());
        }
        this.applyingRemote = false;
    }

    /**
     * Starts from fromSampleResource, which is already in EQUAL_DIVISION and refreshed, then
     * overwrites values from the clip slot, including its loop points and modes. Onset sensitivity
     * is fixed at 1.0 and pitch sensitivity at 0.7. Unlike the other factories it ends without
     * refreshOnsets or the consistency assert.
     */
    public static SlicedSampleResource2 fromSliceSnapshot(AudioClipSlot slot) {
        SlicedSampleResource2 resource = fromSampleResource(slot.getSampleSource().getSampleAnalyzer());
        resource.setManualBpmInternal(slot.getManualBpm());
        resource.setFileName(slot.getFileName());
        resource.setFinetuneValue(slot.getFinetune());
        resource.setRootKeyValue(slot.getRootKey());
        resource.setKeytrackValue(slot.getKeytrack());
        resource.setOffsetValue(slot.getOffset());
        resource.setDivisionValue(slot.getDivision());
        resource.setPitchTracking(slot.isPitchTracking());
        resource.setLoop(slot.getLoop());
        resource.updateOriginalLoopStart(slot.getLoopInPoint());
        resource.updateOriginalLoopEnd(slot.getLoopOutPoint());
        resource.updateOriginalLoopCrossfadeLength(slot.getCrossfade());
        resource.updateOriginalLoopMode(slot.getLoopMode());
        resource.updateOriginalLoopExitMode(slot.getLoopExitMode());
        resource.setOnsetSensitivityValue(1.0);
        resource.setPitchSensitivityValue(0.7);
        resource.selectSlicingMode(SlicingMode.EQUAL_DIVISION);
        resource.applySlicingMode();
        return resource;
    }

    /**
     * Package-private; instances come from the static factories, each of which calls
     * initWithResource before any other step.
     */
    SlicedSampleResource2() {
    }

    /**
     * The analyzer must be set before anything calls getAnalyzer. The slice range is reset to 0..0
     * so it is defined before any slice exists.
     */
    private void initWithResource(SampleAnalyzer analyzer) {
        super.setSampleAnalyzer(analyzer);
        this.setSliceRange(0, 0);
    }

    /**
     * Writes the inherited fields directly, with no undo step and no refresh. pitchTracking lands
     * in useAnalyzedRootF0. The closing setSlicingModeFlag only raises a flag; the caller's later
     * applySlicingMode raises the same one.
     */
    private void applySettings(byte rootKey, double finetune, double keytrack, double gain, boolean looped, boolean pitchTracking, double startTime, double startPosition, double endPosition, SlicingMode slicingMode, byte startKey, SliceDuration durationMode, SliceAssignmentMode assignmentMode, double onsetSensitivity, double pitchSensitivity, byte slicingCount, SplitRate slicingRate) {
        this.rootKey = rootKey;
        this.tuning = finetune;
        this.keyTrack = keytrack;
        this.gain = gain;
        this.looped = looped;
        this.useAnalyzedRootF0 = pitchTracking;
        this.startTime = startTime;
        this.slicingSampleStart = startPosition;
        this.slicingSampleEnd = endPosition;
        this.slicingMode = slicingMode;
        this.slicingStartKey = startKey;
        this.slicingSliceDurationMode = durationMode;
        this.sliceAssignmentMode = assignmentMode;
        this.slicingOnsetSensitivity = onsetSensitivity;
        this.slicingPitchSegmentSensitivity = pitchSensitivity;
        this.slicingSplitCount = slicingCount;
        this.slicingSplitRate = slicingRate;
        this.setSlicingModeFlag(slicingMode);
    }

    @Override
    protected void onChildAdded(DocumentNode node) {
        super.onChildAdded(node);
    }

    /**
     * A metadata read failure is rethrown as an IOException that wraps the
     * CouldNotReadMetadataException. Only a SlicedSampleResource2 result gets the tempo, pitch and
     * slice info applied and its flag, range, lengths and settings refreshed. An AudioClipSlot
     * returned for a marker-less file is passed back as it is.
     */
    public static Sample loadFromFile(FileLocation file) throws IOException {
        file.getParent();

        AudioloopMetadata metadata;
        try {
            metadata = MetadataReaders.getDefault().read(file);
        } catch (CouldNotReadMetadataException e) {
            throw new IOException(e);
        }

        // Multisample info selects the sliced-resource path. Otherwise the slice-marker path is
        // taken, which yields a plain clip slot when the file lists no markers.
        Sample loaded = metadata.getMultisampleInfo() != null ? loadSlicedMetadata(file, metadata) : loadSliceMetadata(file, metadata);
        if (loaded instanceof SlicedSampleResource2 resource) {
            resource.setPitchTracking(metadata.getPitchTracking());
            resource.setManualBpmInternal(metadata.getTempo());
            resource.setFileName(metadata.getSourceFileName());
            resource.setPitchInfo(metadata.getPitchInfo());
            resource.setSliceInfo(metadata.getSliceInfo());
            resource.applySlicingMode();
            resource.updateSliceRange();
            resource.recomputeSlicePositions();
            resource.refreshSettings2();
        }
        return loaded;
    }

    /**
     * The sample file is resolved in the metadata file's directory by its recorded name. Without
     * markers it returns a clip slot whose gain is set as both current and default gain. With
     * markers it builds a MANUAL resource and adds one manual slice per marker, dividing marker
     * start and end by the scale factor; a start of 22050 with a scale factor of 44100 gives
     * position 0.5.
     */
    private static Sample loadSliceMetadata(FileLocation file, AudioloopMetadata metadata) throws IOException {
        SliceList markers = metadata.getSlices();
        String fileName = metadata.getFileName();
        SampleReference2 sample = SampleReference2.create(new FileLocation(file.getParent(), fileName));
        double length = sample.getScaleFactor();
        if (markers == null) {
            AudioClipSlot slot = AudioClipSlot.fromAudioClipRange(sample, PitchSettings2.createSilent());
            slot.setGain(metadata.getGain());
            slot.setDefaultGain(metadata.getGain());
            slot.setPitchTracking(metadata.getPitchTracking());
            slot.setManualBpm(metadata.getTempo());
            slot.setFileName(metadata.getSourceFileName());
            slot.setPitchInfo(metadata.getPitchInfo());
            slot.setSliceInfo(metadata.getSliceInfo());
            return slot;
        }

        // Fixed defaults apply: root and start key 36, chromatic assignment, slice-end duration,
        // 16 splits at sixteenths, zero sensitivities. The end position is the markers' end over
        // the scale factor, so it is normalised the same way as slice positions.
        SlicedSampleResource2 resource = fromSampleSettings(sample, (byte)36, 0.0, 0.0, metadata.getGain(), false, false, 0.0, 0.0, markers.getEnd() / length, SlicingMode.MANUAL, (byte)36, SliceDuration.SLICE_END, SliceAssignmentMode.KEY_CHROMATIC, 0.0, 0.0, (byte)16, SplitRate.SIXTEENTH);

        Iterator iterator = markers.getMarkers().iterator();

        while(iterator.hasNext()) {
            SliceMarker marker = (SliceMarker)iterator.next();
            resource.addSlice(newSlice(sample, (double)marker.getStart() / sample.getScaleFactor(), (double)marker.getEnd() / sample.getScaleFactor(), 0.0, 0.0, 0.0, true));
        }

        return resource;
    }

    /**
     * An empty stored file name takes the sample file from the handler reference; otherwise the
     * file sits beside the metadata file. Start and end times are divided by the scale factor into
     * normalised positions, while the start time is also passed unscaled. The pitch gain becomes
     * keytrack and the playback release time becomes gain, the reverse of what exportMultisample
     * writes.
     */
    public static SlicedSampleResource2 loadSlicedMetadata(FileLocation file, AudioloopMetadata metadata) throws IOException {
        MappingContext info = metadata.getMultisampleInfo();
        SampleFileRef fileRef = info.getHandler();
        SlicingSettings slicing = info.getType();
        String fileName = metadata.getFileName();
        SampleReference2 sample = SampleReference2.create(fileName.isEmpty() ? new FileLocation(fileRef.getFile().getFile(), "") : new FileLocation(file.getParent(), fileName));
        double length = sample.getScaleFactor();
        PlaybackSettings playback = info.getKind();
        PitchSettings2 pitch = playback.getPitchSettings();
        SlicedSampleResource2 resource = fromSampleSettings(sample, pitch.getRootKey(), pitch.getTune(), pitch.getGain(), playback.getReleaseTime(), playback.isLooped(), pitch.isEnabled(), playback.getStartTime(), playback.getStartTime() / length, playback.getEndTime() / length, SlicingEnums.convert(slicing.getAlgorithm()), slicing.getMinLength(), SlicingEnums.convert(slicing.getSensitivity()), SlicingEnums.convert(slicing.getGranularity()), slicing.getThreshold(), slicing.getOffset(), slicing.getDivision(), SlicingEnums.convert(slicing.getFilter()));

        Iterator iterator = info.getItems().iterator();

        while(iterator.hasNext()) {
            SampleRegion region = (SampleRegion)iterator.next();
            // Each region becomes a slice at its position over the scale factor, with initial
            // length 0.1 and the region's enabled flag as its manual flag. loadFromFile later
            // replaces those lengths through recomputeSlicePositions.
            resource.addSlice(sliceFromMetadata(sample, length, region, playback));
        }

        return resource;
    }

    /**
     * Rebuilds a resource from preset state. Saved slices carry no length, so each is added with
     * length 0.1, and recomputeSlicePositions at the end replaces those lengths. Edited positions,
     * which removeSlice records for deleted automatic slices, are restored so syncSlices can pass
     * them on again.
     */
    public static SlicedSampleResource2 fromSnapshot(PresetState state, DocumentReader reader) {
        SlicedSampleResource2 resource = fromResourceSettings(SampleAnalyzer.create(state.getSampleSource()), (byte)state.getRootKey(), state.getFineTune(), state.getKeytrack(), state.getGainDb(), state.isLooped(), state.getUseAnalyzedRootF0(), state.getStartTime(), state.getSlicingSampleStart(), state.getSlicingSampleEnd(), state.getSlicingMode(), (byte)state.getSlicingStartKey(), state.getSlicingSliceDurationMode(), state.getSliceAssignmentMode(), state.getSlicingOnsetThreshold(), state.getSlicingPitchSegmentThreshold(), (byte)state.getSlicingSplitCount(), state.getSlicingSplitRate());

        SliceListValue value;
        // The body only reads the next value; the update clause then adds the slice built from it,
        // so each value is added exactly once, after it is read.
        for(Iterator slices = state.getSlices().iterator(); slices.hasNext(); resource.addSlice(sliceFromRecord(state.getSampleSource(), value))) {
            value = (SliceListValue)slices.next();
        }

        EditedSlicePosition position;
        // Same pattern: the body reads the next position and the update clause adds a new
        // EditedSlicePosition at it.
        for(Iterator positions = state.getEditedSlicePositions().iterator(); positions.hasNext(); resource.addSlicePosition(EditedSlicePosition.at(position.getPosition()))) {
            position = (EditedSlicePosition)positions.next();
        }

        resource.setManualBpmInternal(state.getManualBpm());
        resource.setFileName(state.getFileName());
        resource.setPitchInfo(state.getPitchInfo());
        resource.setSliceInfo(state.getSliceInfo());
        resource.updateOriginalLoopStart(state.getOriginalLoopStart());
        resource.updateOriginalLoopEnd(state.getOriginalLoopEnd());
        resource.updateOriginalLoopCrossfadeLength(state.getOriginalLoopCrossfadeLength());
        resource.updateOriginalLoopMode(state.getOriginalLoopMode());
        resource.updateOriginalLoopExitMode(state.getOriginalLoopExitMode());
        resource.applySlicingMode();
        resource.recomputeSlicePositions();
        resource.updateSliceRange();
        resource.refreshSettings2();
        return resource;
    }

    /**
     * The key argument is not read. Each slice is saved with its position, three zone parameters
     * and manual flag, but not its length; fromSnapshot recomputes lengths from the duration mode.
     */
    public PresetState toSnapshot(ComponentKey key) {
        PresetState state = PresetState.create(this.getTypeName(), this.getAnalyzer(), this.getSampleName(), this.getCreator(), this.getDescription(), this.getTags(), this.getCategory(), this.getKeytrack(), this.getRootKey(), this.getFinetune(), this.getGain());
        state.setManualBpm(this.getManualBpm());
        state.setUseAnalyzedBpm(this.isUseAnalyzedBpm());
        state.setUseAnalyzedRootF0(this.isPitchTracking());
        state.setSlicingSampleStart(this.getStartPosition());
        state.setSlicingSampleEnd(this.getEndPosition());
        state.setSlicingMode(this.getSlicingMode());
        state.setSlicingStartKey(this.getStartKey());
        state.setSlicingSliceDurationMode(this.getDurationMode());
        state.setSliceAssignmentMode(this.getAssignmentMode());
        state.setSlicingOnsetThreshold(this.getOnsetSensitivity());
        state.setSlicingPitchSegmentThreshold(this.getPitchSensitivity());
        state.setSlicingSplitCount(this.getSlicingCount());
        state.setSlicingSplitRate(this.getSlicingRate());
        state.setOriginalLoopStart(this.getOriginalLoopStart());
        state.setOriginalLoopEnd(this.getOriginalLoopEnd());
        state.setOriginalLoopCrossfadeLength(this.getOriginalLoopCrossfadeLength());
        state.setOriginalLoopMode(this.getOriginalLoopMode());
        state.setOriginalLoopExitMode(this.getOriginalLoopExitMode());

        SliceListValue value;
        // The update clause adds the value built in the body, after every field of it is set.
        for(Iterator slices = this.getSlicePositions().iterator(); slices.hasNext(); state.addSlice(value)) {
            Slice slice = (Slice)slices.next();
            value = SliceListValue.create("SLICE");
            value.setPosition(slice.getPosition());
            value.setZoneParameter1(slice.getZoneParameter1());
            value.setZoneParameter2(slice.getZoneParameter2());
            value.setZoneParameter3(slice.getZoneParameter3());
            value.setManual(slice.isManual());
        }

        EditedSlicePosition position;
        for(Iterator positions = this.getEditedPositions().iterator(); positions.hasNext(); state.addEditedPosition(EditedSlicePosition.at(position.getPosition()))) {
            position = (EditedSlicePosition)positions.next();
        }

        return state;
    }

    @Override
    public void onPositionsChanged(SampleDisplay display, RangeSink range) {
        range.setRange(this.getStartPosition(), this.getEndPosition());
    }

    @Override
    public void onSampleChanged(SampleReference2 sample) {
        this.updateSliceRangeAll();
    }

    @Override
    public void onSampleLoaded() {
        this.updateSliceRangeAll();
    }

    @Override
    public void convertAllSlicesToManual() {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.convert_all_slices_to_manual_slices"), new UndoableObject[0]);
        Iterator iterator = this.getSlicePositions().iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            slice.setManual(true);
        }

        this.selectSlicingMode(SlicingMode.MANUAL);
        this.commitChanges();
    }

    @Override
    public void clearManualSlices() {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.clear_manual_slices"), new UndoableObject[0]);
        this.removeManualSlices();
        this.commitChanges();
    }

    @Override
    public void clearAllZoneParameters() {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.clear_all_zone_parameters_for_all_slices"), new UndoableObject[0]);
        Iterator iterator = this.getSlicePositions().iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            slice.setZoneParameter1(0.0);
            slice.setZoneParameter2(0.0);
            slice.setZoneParameter3(0.0);
        }

        this.commitChanges();
    }

    @Override
    public void clearZoneParameter1() {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.clear_zone_parameter1_for_all_slices"), new UndoableObject[0]);
        Iterator iterator = this.getSlicePositions().iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            slice.setZoneParameter1(0.0);
        }

        this.commitChanges();
    }

    @Override
    public void clearZoneParameter2() {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.clear_zone_parameter2_for_all_slices"), new UndoableObject[0]);
        Iterator iterator = this.getSlicePositions().iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            slice.setZoneParameter2(0.0);
        }

        this.commitChanges();
    }

    @Override
    public void clearZoneParameter3() {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.clear_zone_parameter3_for_all_slices"), new UndoableObject[0]);
        Iterator iterator = this.getSlicePositions().iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            slice.setZoneParameter3(0.0);
        }

        this.commitChanges();
    }

    @Override
    public double getEffectiveBpm() {
        return this.isUseAnalyzedBpm() && this.isAnalyzedBpmAvailable() ? this.getAnalyzedBpm() : this.getManualBpm();
    }

    @Override
    protected void exportMultisample(String path) {
        try {
            SampleMetadata sampleMetadata = new SampleMetadata(this.getSampleName(), this.getCreator(), this.getCategory(), this.getDescription(), Application.getUserName(), this.getTags());
            MappingContext info = new MappingContext(sampleMetadata);
            SampleReference2 sample = this.getAnalyzer().getSampleReference();
            double length = sample.getScaleFactor();
            SampleFileInfo fileInfo = sample.getFileInfo();
            if (fileInfo == null) {
                throw new IOException("Sample " + sample.getName() + " is not ready to be played back by the engine");
            }

            String extension = fileInfo.getDecoderMethod().getExtension();
            FileLocation location;
            // An offset of zero means the sample is the whole file. Otherwise the location also
            // carries the sample's entry name within that file.
            if (fileInfo.getOffset() == 0L) {
                location = new FileLocation(fileInfo.getFile());
            } else {
                location = new FileLocation(fileInfo.getFile(), sample.getEntryName());
            }

            assert Debug.check(location.getFile() instanceof File);

            // The sample name keeps its stem and takes the decoder's extension: if getExtension
            // returns wav, kick.aif becomes kick.wav.
            String fileName = FileNames.removeExtension(sample.getName()) + "." + extension;

            assert Debug.check(NativeAudioDecoderMethod.forFileName(fileName) == fileInfo.getDecoderMethod());

            info.setHandler(new SampleFileRef(fileName, location.getPath()));
            PlaybackSettings playback = new PlaybackSettings();
            playback.setPitchSettings(this.createPitchSettings());
            // Gain is stored in the release-time slot; loadSlicedMetadata reads it back from
            // there.
            playback.setReleaseTime(this.getGain());
            double startPosition = this.getStartPosition();
            double endPosition = this.getEndPosition();
            // Normalised positions are multiplied back by the scale factor; with a factor of
            // 44100, position 0.25 becomes 11025.
            playback.setStartTime(startPosition * length);
            playback.setEndTime(endPosition * length);
            // Looping is always exported as off, whatever this resource's looped field holds.
            playback.setLooped(false);
            info.setKind(playback);
            info.setType(this.createSlicingSettings());
            List regions = new ArrayList<>();
            Iterator iterator = this.getSlicePositions().iterator();

            while(iterator.hasNext()) {
                Slice slice = (Slice)iterator.next();
                SampleRegion region = new SampleRegion();
                ParameterSet zones = new ParameterSet();
                region.setPosition(slice.getPosition() * length);
                zones.setParameter(0, slice.getZoneParameter1());
                zones.setParameter(1, slice.getZoneParameter2());
                zones.setParameter(2, slice.getZoneParameter3());
                region.setSampleRef(zones);
                // The region's enabled flag carries the slice's manual flag; loadSlicedMetadata
                // reads it back the same way.
                region.setEnabled(slice.isManual());
                regions.add(region);
            }

            info.setItems(regions);
            double bpm = this.getEffectiveBpm();
            MultisampleWriter2.writeMultisample(info, new File(path), sample.getScaleFactor(), bpm, this.getStartPosition(), this.getEndPosition());
        } catch (IOException e) {
            Debug.LOG.error(e);
            Application.showError("error_saving_multisample", new Object[]{path, ErrorMessages.describe(e)});
        }

    }

    /**
     * Keytrack is written into the pitch settings' gain slot, matching how fromSampleDocument and
     * loadSlicedMetadata read it.
     */
    public PitchSettings2 createPitchSettings() {
        PitchSettings2 pitch = new PitchSettings2();
        pitch.setRootKey((byte)this.getRootKey());
        pitch.setTune(this.getFinetune());
        pitch.setGain(this.getKeytrack());
        pitch.setEnabled(this.isPitchTracking());
        return pitch;
    }

    /**
     * The reverse of the mapping in fromSampleDocument. Start key and count are narrowed to byte,
     * so only values from -128 to 127 pass through unchanged.
     */
    public SlicingSettings createSlicingSettings() {
        SlicingSettings slicing = new SlicingSettings();
        slicing.setAlgorithm(SlicingEnums.convert(this.getSlicingMode()));
        slicing.setMinLength((byte)this.getStartKey());
        slicing.setSensitivity(SlicingEnums.convert(this.getDurationMode()));
        slicing.setGranularity(SlicingEnums.convert(this.getAssignmentMode()));
        slicing.setThreshold(this.getOnsetSensitivity());
        slicing.setOffset(this.getPitchSensitivity());
        slicing.setDivision((byte)this.getSlicingCount());
        slicing.setFilter(SlicingEnums.convert(this.getSlicingRate()));
        return slicing;
    }

    /**
     * An automatic slice with zero zone parameters, as syncSlices adds for computed segments.
     */
    private Slice createSlice(double position, double length) {
        return newSlice(this.getAnalyzer().getSampleReference(), position, length, 0.0, 0.0, 0.0, false);
    }

    /**
     * A manual slice with zero zone parameters; insertManualSlice creates it with length 0.1 and
     * adjustSliceEnd then sets the real length.
     */
    private Slice createManualSlice(double position, double length) {
        return newSlice(this.getAnalyzer().getSampleReference(), position, length, 0.0, 0.0, 0.0, true);
    }

    /**
     * Keeps the segment's zone parameters and user-defined flag, so manual slices survive a resync
     * or restoreSlices with their settings.
     */
    private Slice createSliceFrom(SliceSegment spec) {
        return newSlice(this.getAnalyzer().getSampleReference(), spec.getPosition(), spec.getLength(), spec.getParameter1(), spec.getParameter2(), spec.getParameter3(), spec.isUserDefined());
    }

    /**
     * Every slice is built on a zone from SampleZone.forSample for the given sample; applyParams
     * later adjusts that zone.
     */
    private static Slice newSlice(SampleReference2 sample, double position, double length, double zoneParameter1, double zoneParameter2, double zoneParameter3, boolean manual) {
        return Slice.create(SampleZone.forSample(sample), position, length, zoneParameter1, zoneParameter2, zoneParameter3, manual);
    }

    /**
     * The region position is divided by the scale factor, and length 0.1 stands until lengths are
     * recomputed.
     */
    private static Slice sliceFromMetadata(SampleReference2 sample, double length, SampleRegion region, PlaybackSettings playback) {
        ParameterSet zones = region.getSampleRef();
        return newSlice(sample, region.getPosition() / length, 0.1, zones.getParameter(0), zones.getParameter(1), zones.getParameter(2), region.isEnabled());
    }

    /**
     * Preset positions are already normalised, so only the length, 0.1, is set until
     * recomputeSlicePositions runs.
     */
    private static Slice sliceFromRecord(SampleReference2 sample, SliceListValue value) {
        return newSlice(sample, value.getPosition(), 0.1, value.getZoneParameter1(), value.getZoneParameter2(), value.getZoneParameter3(), value.isManual());
    }

    /**
     * Automatic slices are gathered first and deleted in a second pass, so the list being iterated
     * is never changed during iteration. Lengths and the slice range are then brought up to date
     * for the remaining manual slices.
     */
    private void removeAutoSlices() {
        List autoSlices = new ArrayList<>();
        Iterator iterator = this.getSlicePositions().iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            if (!slice.isManual()) {
                autoSlices.add(slice);
            }
        }

        iterator = autoSlices.iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            this.deleteSlice(slice, true);
        }

        this.recomputeSlicePositions();
        this.updateSliceRange();
    }

    /**
     * Same two-pass removal as removeAutoSlices, keeping only automatic slices.
     */
    private void removeManualSlices() {
        List manualSlices = new ArrayList<>();
        Iterator iterator = this.getSlicePositions().iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            if (slice.isManual()) {
                manualSlices.add(slice);
            }
        }

        iterator = manualSlices.iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            this.deleteSlice(slice, true);
        }

        this.recomputeSlicePositions();
        this.updateSliceRange();
    }

    @Override
    protected void setSlicingMode(SlicingMode mode) {
        if (mode == SlicingMode.MANUAL) {
            this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_slicing_mode"), new UndoableObject[0]);
            super.setSlicingMode(mode);
            this.removeAutoSlices();
            this.commitChanges();
        } else {
            this.pushUndoGroup(Localizer.translate("sliced_sample_resource.operations.set_slicing_mode"));
            super.setSlicingMode(mode);
            this.setSlicingModeFlag(mode);
            this.setSlicingFlag(true);
            this.scheduleRefresh();
        }

    }

    /**
     * Only ever sets a flag to true and never lowers the others. MANUAL and EQUAL_DIVISION fall
     * into the default case and change no flag.
     */
    private void setSlicingModeFlag(SlicingMode mode) {
        switch (mode) {
            case ONSETS:
                this.setOnsetsFlag(true);
                break;
            case PITCH:
                this.setPitchFlag(true);
                break;
            case BEAT_DIVISION:
                this.setBeatDivisionFlag(true);
                break;
            default:
                break;
        }

    }

    /**
     * Raises the flag for the stored mode, which factories and loaders call after their values are
     * set.
     */
    private void applySlicingMode() {
        this.setSlicingModeFlag(this.getSlicingMode());
    }

    @Override
    protected void setEnabled2(boolean enabled) {
        super.setEnabled2(enabled);
        this.updateVoiceCount();
    }

    /**
     * Fixes the length of the slice at index and of its predecessor. With start 0, end 1 and
     * slices at 0.2, 0.5 and 0.8 in SLICE_END mode, index 1 gets 0.8-0.5=0.3 and index 0 gets
     * 0.5-0.2=0.3. In SAMPLE_END they get 1-0.5=0.5 and 1-0.2=0.8. A slice outside the start–end
     * span is left alone.
     */
    private void adjustSliceEnd(int index) {
        double end = this.getEndPosition();
        double start = this.getStartPosition();
        int count = this.getSliceCount();
        if (index < count) {
            Slice slice = this.getSlice(index);
            if (slice.getPosition() >= start && slice.getPosition() <= end) {
                if (this.getDurationMode() == SliceDuration.SAMPLE_END) {
                    slice.setLength(end - slice.getPosition());
                } else if (index + 1 < this.getSliceCount()) {
                    slice.setLength(this.getSlice(index + 1).getPosition() - slice.getPosition());
                } else {
                    slice.setLength(end - slice.getPosition());
                }

                if (index - 1 >= 0) {
                    Slice previous = this.getSlice(index - 1);
                    if (this.getDurationMode() == SliceDuration.SAMPLE_END) {
                        previous.setLength(this.getEndPosition() - previous.getPosition());
                    } else {
                        previous.setLength(slice.getPosition() - previous.getPosition());
                    }
                }
            }
        } else if (count > 0) {
            Slice last = this.getSlice(count - 1);
            last.setLength(end - last.getPosition());
        }

    }

    @Override
    protected void insertManualSlice(double position) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.insert_manual_slice"), new UndoableObject[0]);
        int index = this.findSliceIndex(position);
        if (index >= 0) {
            Slice slice;
            if (index >= this.getSliceCount()) {
                slice = this.createManualSlice(position, 0.1);
                this.addSlice(slice);
            } else {
                slice = this.createManualSlice(position, 0.1);
                this.insertSlice(slice, index);
            }

            this.applySliceParams(slice);
            this.adjustSliceEnd(index);
            this.updateSliceRange();
        }

        this.commitChanges();
    }

    @Override
    protected void removeSlice(Slice slice) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.remove_manual_slice"), new UndoableObject[0]);
        if (!slice.isManual()) {
            this.addSlicePosition(EditedSlicePosition.at(slice.getPosition()));
        }

        int index = this.indexOf(slice);
        this.deleteSlice(slice, true);
        this.adjustSliceEnd(index);
        this.updateSliceRange();
        this.commitChanges();
    }

    @Override
    protected void moveSlice(Slice slice, double position) {
        if (!this.sliceEditing) {
            this.pushUndo(Localizer.translate("sliced_sample_resource.operations.move_manual_slice"), new UndoableObject[0]);
        }

        int index = this.indexOf(slice);
        int previousIndex = index - 1;
        int nextIndex = index + 1;
        boolean passesNeighbour = false;
        if (previousIndex >= 0) {
            passesNeighbour = this.getSlice(previousIndex).getPosition() > position;
        }

        // A slice dragged past a neighbour must be re-sorted. Example: with slices at 0.2, 0.5 and
        // 0.8, moving index 0 to 0.6 passes 0.5.
        if (!passesNeighbour && nextIndex < this.getSliceCount()) {
            passesNeighbour = this.getSlice(nextIndex).getPosition() < position;
        }

        slice.setPosition(position);
        slice.setManual(true);
        // The slice is taken out and reinserted at its sorted index. In the example,
        // findSliceIndex(0.6) on 0.5 and 0.8 gives 1, and lengths are fixed at both the old and
        // new index.
        if (passesNeighbour) {
            this.deleteSlice(slice, false);
            int newIndex = this.findSliceIndex(position);
            this.insertSlice(slice, newIndex);
            this.adjustSliceEnd(index);
            this.adjustSliceEnd(newIndex);
        } else {
            this.adjustSliceEnd(index);
        }

        this.updateSliceRange();
        if (!this.sliceEditing) {
            this.commitChanges();
        }

    }

    @Override
    protected void beginEdit(String label) {
        assert Debug.check(!this.sliceEditing);

        this.sliceEditing = true;
        this.beginUndoableEdit(label, true);
    }

    @Override
    protected void endEdit() {
        // Must follow a matching beginEdit; clearing sliceEditing makes later moves push their own
        // undo steps again.
        assert Debug.check(this.sliceEditing);

        this.sliceEditing = false;
        this.endUndoableEdit(true);
    }

    /**
     * Caps how many slices can be played. Key modes count the keys available from the start key;
     * knob and velocity allow 128. Any other assignment mode returns -1, which makes the
     * updateSliceRange loop run zero times and leaves the range at 0..0.
     */
    int maxSliceCount() {
        switch (this.getAssignmentMode()) {
            case KEY_CHROMATIC:
                return KeyLayout.chromaticKeyCount(this.getStartKey());
            case KEY_WHITE:
                return KeyLayout.whiteKeyCount(this.getStartKey());
            case KEY_BLACK:
                return KeyLayout.blackKeyCount(this.getStartKey());
            case SELECT_KNOB:
            case VELOCITY:
                return 128;
            default:
                return -1;
        }
    }

    /**
     * Produces the automatic segments for the current mode, each generator capped at 127. MANUAL
     * falls into the default case and returns an empty list. EQUAL_DIVISION receives the span
     * length rather than the end position.
     */
    List computeSlicePositions() {
        SlicingMode mode = this.getSlicingMode();
        double start = this.getStartPosition();
        double end = this.getEndPosition();
        double range = end - start;
        ArrayList positions = new ArrayList<>();
        int maxSlices = 127;
        switch (mode) {
            case ONSETS:
                SegmentUtils.addSegmentsFromSamples(this.getAnalyzer().getOnsets(), start, end, this.getOnsetSensitivity(), positions, 127);
                break;
            case PITCH:
                SegmentUtils.addSegmentsFromCurve(this.getAnalyzer().getTone(), start, end, this.getPitchSensitivity(), positions, 127);
                break;
            case BEAT_DIVISION:
                SegmentUtils.addSegmentsByStep(start, end, this.getEffectiveBpm(), this.getSlicingRate(), positions, 127);
                break;
            case EQUAL_DIVISION:
                SegmentUtils.addEvenSegments(start, range, this.getSlicingCount(), positions, 127);
                break;
            default:
                break;
        }

        return positions;
    }

    /**
     * Assignment modes with a fixed key per slice force root key 60 with no finetune, keytrack or
     * pitch tracking. Otherwise the resource's own values are used. The duration mode picks the
     * loop mode; the switch expression has no default, so adding a SliceDuration constant will not
     * compile until a case is added here.
     */
    private ZoneParameters currentSliceParams() {
        boolean fixedKey = SegmentUtils.isPlayableKey(this.getAssignmentMode());
        LoopMode loopMode = switch (this.getDurationMode()) {
            case SLICE_END, SAMPLE_END -> LoopMode.OFF;
            case LOOP_FORWARD -> LoopMode.LOOP;
            case LOOP_PING_PONG -> LoopMode.PING_PONG;
        };

        double offset = 0.0;
        int rootKey = fixedKey ? 60 : this.getRootKey();
        double finetune = fixedKey ? 0.0 : this.getFinetune();
        double keytrack = fixedKey ? 0.0 : this.getKeytrack();
        boolean pitchTracking = fixedKey ? false : this.isPitchTracking();
        return new ZoneParameters(rootKey, finetune, keytrack, pitchTracking, this.getGain(), loopMode, 0.0, this.getEffectiveBpm());
    }

    @Override
    protected void refreshSliceParams() {
        List slices = this.getSlicePositions();
        ZoneParameters params = this.currentSliceParams();
        Iterator iterator = slices.iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            applyParams(slice, params);
        }

    }

    private void applySliceParams(Slice slice) {
        applyParams(slice, this.currentSliceParams());
    }

    /**
     * Each zone setter runs only when the value differs, so a zone that already matches receives
     * no set calls. The zone mode is always forced to OFF. A BPM change also turns BPM sync off;
     * when the BPM already matches, sync is left as it is.
     */
    private static void applyParams(Slice slice, ZoneParameters params) {
        SampleZone zone = slice.getZone();
        if (zone.getRootKey() != params.rootKey) {
            zone.setRootKey(params.rootKey);
        }

        if (zone.getFinetune() != params.finetune) {
            zone.setFinetune(params.finetune);
        }

        if (zone.getKeytrack() != params.keytrack) {
            zone.setKeytrack(params.keytrack);
        }

        if (zone.isPitchTracking() != params.pitchTracking) {
            zone.setPitchTracking(params.pitchTracking);
        }

        if (zone.getGain() != params.gain) {
            zone.setGain(params.gain);
        }

        if (zone.getLoopMode() != params.loopMode) {
            zone.setLoopMode(params.loopMode);
        }

        if (zone.getOffset() != params.offset) {
            zone.setOffset(params.offset);
        }

        if (zone.getZoneMode() != ZoneMode.OFF) {
            zone.setZoneMode(ZoneMode.OFF);
        }

        if (zone.getBpm() != params.bpm) {
            zone.setBpmSynced(false);
            zone.setBpm(params.bpm);
        }

    }

    /**
     * Returns the insertion index for a sorted list. For slices at 0.2, 0.5 and 0.8: 0.1 gives 0,
     * 0.6 gives 2, 0.9 gives 3, 0.5 gives 1 (before the equal slice), and 0.8 gives 3 (after the
     * last, because of the <= test). An empty list gives 0.
     */
    private int findSliceIndex(double position) {
        List slices = this.getSlicePositions();
        if (slices.isEmpty()) {
            return 0;
        } else if (((Slice)slices.getFirst()).getPosition() >= position) {
            return 0;
        } else if (((Slice)slices.getLast()).getPosition() <= position) {
            return slices.size();
        } else {
            // In this branch the last slice lies past position, so the loop returns by the last
            // element at the latest.
            for(int index = 0; index < slices.size(); ++index) {
                if (((Slice)slices.get(index)).getPosition() >= position) {
                    return index;
                }
            }

            return -1;
        }
    }

    /**
     * Despite the name, only lengths are written, one per slice in list order. The assert requires
     * exactly one length per slice, and unchanged lengths are not reset.
     */
    private void setSlicePositions(List<Double> lengths) {
        assert Debug.check(lengths.size() == this.getSliceCount());

        for(int index = 0; index < lengths.size(); ++index) {
            Slice slice = this.getSlice(index);
            double length = (Double)lengths.get(index);
            if (slice.getLength() != length) {
                slice.setLength(length);
            }
        }

    }

    /** Plays the slices given (as {@link #getSliceSegments()} gives them) in place of its own. */
    public void restoreSlices(List<SliceSegment> segments) {
        // Existing slices are cleared first, so only the given segments remain, in list order,
        // each with its own length and zone parameters; the range is then updated.
        this.clearSlices();
        segments.forEach(segment -> this.addSlice(this.createSliceFrom(segment)));
        this.updateSliceRange();
    }

    /**
     * Positions stay as they are; every slice's length is recalculated from the duration mode, the
     * end position and the current segments.
     */
    private void recomputeSlicePositions() {
        this.setSlicePositions(SegmentUtils.computeDistances(this.getDurationMode(), this.getEndPosition(), this.getSliceSegments()));
    }

    /**
     * Finds the first slice at or after start and the last before end, looking at no more than
     * maxSliceCount slices. With start 0.25, end 0.75 and slices at 0.1, 0.3, 0.5 and 0.8, the
     * range is 1..2; a cap of 2 gives 1..1. When no slice falls inside, the range becomes 0..0.
     * The device, beats and voice count are then refreshed from it.
     */
    private void updateSliceRange() {
        int maxSlices = this.maxSliceCount();
        double start = this.getStartPosition();
        double end = this.getEndPosition();
        List slices = this.getSlicePositions();
        int firstIndex = -1;
        int lastIndex = -1;

        for(int index = 0; index < slices.size() && index < maxSlices; ++index) {
            Slice slice = (Slice)slices.get(index);
            if (slice.getPosition() >= start && firstIndex == -1) {
                firstIndex = index;
            }

            if (slice.getPosition() < end) {
                lastIndex = index;
            }
        }

        if (firstIndex == -1 || lastIndex < firstIndex) {
            this.setSliceStart(0);
            this.setSliceEnd(0);
        } else {
            this.setSliceStart(firstIndex);
            this.setSliceEnd(lastIndex);
        }

        this.refreshDevice();
        this.refreshBeats();
        this.updateVoiceCount();
    }

    /**
     * Existing manual slices are appended to the given list, so the caller's list is changed. The
     * result is deduplicated against edited positions, given lengths, and written onto the slice
     * list by index: existing slices are updated field by field, extras appended, surplus deleted.
     * With 5 slices and 3 merged segments, indices 0 to 2 are updated and index 3 is deleted
     * twice.
     */
    private void syncSlices(List specs) {
        List slices = this.getSlicePositions();
        int existingCount = slices.size();
        Iterator iterator = slices.iterator();

        while(iterator.hasNext()) {
            Slice slice = (Slice)iterator.next();
            if (slice.isManual()) {
                specs.add(SliceSegment.fromSlice(slice));
            }
        }

        // Automatic segments and manual slices are merged here, along with the positions of
        // removed automatic slices.
        List merged = SegmentUtils.deduplicateSegments(specs, this.getEditedPositions());
        List lengths = SegmentUtils.computeDistances(this.getDurationMode(), this.getEndPosition(), merged);

        assert Debug.check(lengths.size() == merged.size());

        int index;
        for(index = 0; index < merged.size(); ++index) {
            SliceSegment spec = (SliceSegment)merged.get(index);
            boolean manual = spec.isUserDefined();
            double position = spec.getPosition();
            double length = (Double)lengths.get(index);
            double zoneParameter1 = spec.getParameter1();
            double zoneParameter2 = spec.getParameter2();
            double zoneParameter3 = spec.getParameter3();
            // Slices past the current count are appended. A manual segment keeps its zone
            // parameters; an automatic one gets zero parameters and its computed length.
            if (index >= existingCount) {
                if (spec.isUserDefined()) {
                    this.addSlice(this.createSliceFrom(spec));
                } else {
                    this.addSlice(this.createSlice(position, length));
                }
            } else {
                // Reusing slices by index keeps their objects, and each field is written only when
                // it differs.
                Slice slice = this.getSlice(index);
                if (slice.isManual() != manual) {
                    slice.setManual(manual);
                }

                if (slice.getPosition() != position) {
                    slice.setPosition(position);
                }

                if (slice.getLength() != length) {
                    slice.setLength(length);
                }

                if (slice.getZoneParameter1() != zoneParameter1) {
                    slice.setZoneParameter1(zoneParameter1);
                }

                if (slice.getZoneParameter2() != zoneParameter2) {
                    slice.setZoneParameter2(zoneParameter2);
                }

                if (slice.getZoneParameter3() != zoneParameter3) {
                    slice.setZoneParameter3(zoneParameter3);
                }
            }
        }

        // Removing at the same index repeatedly drops every surplus slice.
        if (index < this.getSliceCount()) {
            for(int remaining = index; remaining < existingCount; ++remaining) {
                this.deleteSlice(this.getSlice(index), true);
            }
        }

    }

    @Override
    public void refresh(boolean reanalyze) {
        if (this.getSlicingMode() != SlicingMode.MANUAL) {
            if (reanalyze) {
                this.refreshAnalysis();
            }

            this.syncSlices(this.computeSlicePositions());
            this.refreshSettings2();
            this.updateSliceRange();
        }
    }

    private void refreshDevice() {
        // No SlicerDevice attached means there is nothing to notify.
        SlicerDevice device = (SlicerDevice)this.getDevice(SlicerDevice.class);
        if (device != null) {
            device.updateSlices();
        }
    }

    /**
     * Maps a position within the playable range to a MIDI note. Chromatic with start key 36 and
     * index 5 gives 41. White and black key modes step through only those keys. A note outside
     * 0–127, such as start 120 with index 10, and non-key assignment modes give -1.
     */
    public int toNote(int sliceIndex) {
        int note;
        switch (this.getAssignmentMode()) {
            case KEY_CHROMATIC:
                note = this.getStartKey() + sliceIndex;
                break;
            case KEY_WHITE:
                note = KeyLayout.whiteKeyNote(this.getStartKey(), sliceIndex);
                break;
            case KEY_BLACK:
                note = KeyLayout.blackKeyNote(this.getStartKey(), sliceIndex);
                break;
            default:
                note = -1;
                break;
        }

        return note >= 0 && note < 128 ? note : -1;
    }

    @Override
    public int toNoteFor(SliceHandle handle) {
        int sliceIndex = this.indexOfPer(handle) - this.getStartSlice();
        return sliceIndex >= 0 ? this.toNote(sliceIndex) : -1;
    }

    @Override
    public int toVelocity(SliceHandle handle) {
        int sliceIndex = this.indexOfPer(handle) - this.getStartSlice();
        int sliceRange = this.getEndSlice() - this.getStartSlice();
        if (sliceIndex >= 0) {
            int velocity = (int)Math.ceil(127.0 * sliceIndex / sliceRange);
            return velocity == 0 ? 1 : velocity;
        } else {
            return -1;
        }
    }

    @Override
    public int toCoarse(SliceHandle handle) {
        int sliceIndex = this.indexOfPer(handle) - this.getStartSlice();
        int sliceRange = this.getEndSlice() - this.getStartSlice();
        return sliceIndex >= 0 ? (int)Math.ceil(127.0 * sliceIndex / sliceRange) : -1;
    }

    @Override
    public List getSlices() {
        if (this.getSlicePositions() != null && !this.getSlicePositions().isEmpty()) {
            int startSlice = this.getStartSlice();
            int endSlice = this.getEndSlice();
            ArrayList slices = new ArrayList<>(endSlice - startSlice);

            for(int index = startSlice; index <= endSlice; ++index) {
                slices.add(this.getSlice(index));
            }

            return slices;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Delegates to refreshSettings2; the pitch setters below call it through here.
     */
    private void refreshSettings() {
        this.refreshSettings2();
    }

    @Override
    protected void onBeatDivisionChanged(boolean value) {
        super.onBeatDivisionChanged(value);
        this.handleModeChange(SlicingMode.BEAT_DIVISION, this.analyzedBpmAvailable);
    }

    @Override
    protected void onOnsetsChanged(boolean value) {
        super.onOnsetsChanged(value);
        this.handleModeChange(SlicingMode.ONSETS, this.analyzedOnsetsAvailable);
    }

    @Override
    protected void onPitchChanged(boolean value) {
        super.onPitchChanged(value);
        this.handleModeChange(SlicingMode.PITCH, this.analyzedRootF0Available);
    }

    /**
     * Acts only when the given mode is current, its analysis is ready, and neither a document
     * restore nor applyingRemote is in progress. It then clears the slicing flag only when no
     * slices exist yet; with any slice present it returns without change.
     */
    private void handleModeChange(SlicingMode mode, boolean ready) {
        if (this.getSlicingMode() == mode && ready) {
            if (!DocumentState.isRestoring((DocumentObject)this) && !this.applyingRemote) {
                if (this.getSliceCount() > 0) {
                    return;
                }

                this.setSlicingFlag(false);
            }

        }
    }

    @Override
    protected void setOnsetSensitivity(double sensitivity) {
        if (this.getSlicingMode() == SlicingMode.ONSETS) {
            this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_onset_sensitivity"), new UndoableObject[0]);
            super.setOnsetSensitivity(sensitivity);
            this.setSlicingFlag(true);
            this.commitChanges();
        } else {
            super.setOnsetSensitivity(sensitivity);
        }

    }

    @Override
    protected void setSensitivity(double sensitivity) {
        if (this.getSlicingMode() == SlicingMode.PITCH) {
            this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_pitch_segment_sensitivity"), new UndoableObject[0]);
            super.setSensitivity(sensitivity);
            this.setSlicingFlag(true);
            this.commitChanges();
        } else {
            super.setSensitivity(sensitivity);
        }

    }

    @Override
    protected void setSlicingCount(int count) {
        if (this.getSlicingMode() == SlicingMode.EQUAL_DIVISION) {
            this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_slicing_count"), new UndoableObject[0]);
            super.setSlicingCount(count);
            this.setSlicingFlag(true);
            this.commitChanges();
        } else {
            super.setSlicingCount(count);
        }

    }

    @Override
    protected void setSlicingRate(SplitRate rate) {
        if (this.getSlicingMode() == SlicingMode.BEAT_DIVISION) {
            this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_slicing_rate"), new UndoableObject[0]);
            super.setSlicingRate(rate);
            this.setSlicingFlag(true);
            this.commitChanges();
        } else {
            super.setSlicingRate(rate);
        }

    }

    @Override
    protected void setGainDb(double gainDb) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_gain_db"), new UndoableObject[0]);
        super.setGainDb(gainDb);
        this.refreshSettings2();
        this.commitChanges();
    }

    @Override
    protected void setDurationMode(SliceDuration mode) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_slicing_duration_mode"), new UndoableObject[0]);
        super.setDurationMode(mode);
        this.recomputeSlicePositions();
        this.refreshSettings2();
        this.commitChanges();
    }

    @Override
    protected void setStartKey(int key) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_slicing_start_key"), new UndoableObject[0]);
        super.setStartKey(key);
        this.updateSliceRange();
        this.commitChanges();
    }

    @Override
    protected void setAssignmentMode(SliceAssignmentMode mode) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_slice_assignment_mode"), new UndoableObject[0]);
        super.setAssignmentMode(mode);
        this.refreshSettings2();
        this.updateSliceRange();
        this.recomputeSlicePositions();
        this.refreshDevice();
        this.updateVoiceCount();
        this.commitChanges();
    }

    @Override
    protected void setStartPosition(double position) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_slicing_sample_start"), new UndoableObject[0]);
        super.setStartPosition(position);
        SlicingMode mode = this.getSlicingMode();
        if (mode == SlicingMode.MANUAL) {
            this.updateSliceRange();
        } else if (mode != SlicingMode.PITCH && mode != SlicingMode.ONSETS) {
            this.setSlicingFlag(true);
        } else {
            this.setSlicingFlag(false);
        }

        this.commitChanges();
    }

    @Override
    protected void setEndPosition(double position) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_slicing_sample_end"), new UndoableObject[0]);
        super.setEndPosition(position);
        SlicingMode mode = this.getSlicingMode();
        if (mode == SlicingMode.MANUAL) {
            this.updateSliceRange();
        } else if (mode != SlicingMode.PITCH && mode != SlicingMode.ONSETS) {
            this.setSlicingFlag(true);
        } else {
            this.setSlicingFlag(false);
        }

        this.commitChanges();
    }

    @Override
    protected void setRootKey(int key) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_root_key"), new UndoableObject[0]);
        super.setRootKey(key);
        this.refreshSettings();
        this.commitChanges();
    }

    @Override
    protected void setFinetune(double finetune) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_finetune"), new UndoableObject[0]);
        super.setFinetune(finetune);
        this.refreshSettings();
        this.commitChanges();
    }

    @Override
    protected void setKeytrack(double keytrack) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_keytrack"), new UndoableObject[0]);
        super.setKeytrack(keytrack);
        this.refreshSettings();
        this.commitChanges();
    }

    @Override
    protected void setManualBpm(double bpm) {
        if (this.getSlicingMode() == SlicingMode.BEAT_DIVISION) {
            this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_manual_bpm"), new UndoableObject[0]);
            super.setManualBpm(bpm);
            this.setSlicingFlag(true);
            this.commitChanges();
        } else {
            super.setManualBpm(bpm);
        }

    }

    @Override
    protected void setUseAnalyzedBpm(boolean useAnalyzed) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_use_analyzed_bpm"), new UndoableObject[0]);
        super.setUseAnalyzedBpm(useAnalyzed);
        if (this.getSlicingMode() == SlicingMode.BEAT_DIVISION) {
            this.setSlicingFlag(true);
        } else {
            this.refreshSettings();
        }

        this.commitChanges();
    }

    @Override
    protected void setUseAnalyzedRootF0(boolean useAnalyzed) {
        this.pushUndo(Localizer.translate("sliced_sample_resource.operations.set_use_analyzed_root_f0"), new UndoableObject[0]);
        super.setUseAnalyzedRootF0(useAnalyzed);
        this.refreshSettings();
        this.commitChanges();
    }

    @Override
    public String getTypeName() {
        return "SAMPLE";
    }

    @Override
    public String getSampleName() {
        SampleReference2 sample = this.getAnalyzer().getSampleReference();
        return sample != null ? sample.getName() : "";
    }

    @Override
    protected ResourceType createDefaultState() {
        return ResourceTypes.slicedSample();
    }

    private void updateVoiceCount() {
        // In SELECT_KNOB mode, when refreshVoices returns true, the voice limit equals the total
        // slice count; in every other case it is 1.
        this.refreshVoices();
        if (this.refreshVoices() && this.getAssignmentMode() == SliceAssignmentMode.SELECT_KNOB) {
            this.setVoiceLimit(this.getSlicePositions().size());
        } else {
            this.setVoiceLimit(1);
        }

    }

    @Override
    public ComponentHost createComponent(ComponentKey key) {
        return this.toSnapshot(key);
    }
}
