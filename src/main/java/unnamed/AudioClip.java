/*
 * Models an audio clip that plays a sample reference, and adds onset analysis, a formant
 * expression lane and settings-change notifications to AbstractAudioClip. The static factories
 * first bind the sample through setDocument and finishSetup, then optionally load onsets and a
 * timing mode from an imported sample or add a stretch marker. Two listeners keep the clip in step
 * with its sample: clipListener sits on the sample, and modelListener sits on the slot and moves
 * clipListener whenever the slot's model is swapped. Onset detection starts through startAnalysis
 * when the clip enters RAW timing mode, gets a message bus while in RAW mode, or has clip data
 * attached. It waits on whenLoaded when the sample file or its analysis is not ready yet.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.flt.document.core.master.CacheState;
import com.drarovan.flt.document.core.master.SampleSlot;
import com.drarovan.flt.library.metadata.master.SliceList;
import com.drarovan.flt.library.metadata.master.SliceMarker;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.DocumentReader;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.samplefile.AudioFileInfo;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Only real samples are modelled here, so isSynthetic always reports false.
 */
public class AudioClip extends AbstractAudioClip implements ExpressionProvider {

    /**
     * The lambda reads the sample's analysis each time it is applied, not when lengthOf is called,
     * so it reflects whatever sample the clip holds at that moment.
     */
    public static Function<AudioClip, ?> lengthOf() {
        return clip -> clip.getSample().getAnalysis().getLength();
    }

    /**
     * Create an audio clip from an imported sample.
     *
     * @param source may not be <c>null</c>
     */
    public static AudioClip createFromSource(ImportedSample source, TimingMode slice) {
        // The clip is fully built and checked against the source's sample first; loadFromSource
        // then rebinds the content and fills in beat markers, timing mode and onsets. The asserts
        // there require a non-null, valid audio file on the source.
        final AudioClip clip = createFromDocument(source.getSample());
        clip.loadFromSource(source, slice);
        return clip;
    }

    public static AudioClip createWithStretch(com.drarovan.flt.document.core.master.SampleReference2 docRef, double stretch) {
        final AudioClip clip = createFromDocument(docRef);
        // The stretch is applied after validation-ready construction, and it has an effect only
        // when the beat marker lane holds fewer than two markers.
        clip.applyStretch(stretch);
        assert Checks.check(clip.isValid());
        return clip;
    }

    /**
     * Create an audio clip for a document.
     */
    public static AudioClip createFromDocument(com.drarovan.flt.document.core.master.SampleReference2 docRef) {
        final AudioClip clip = new AudioClip();
        // setDocument must run before finishSetup so that the time base, reset state and content
        // are in place when setup completes.
        clip.setDocument(docRef);
        clip.finishSetup();
        assert Checks.check(clip.isValid());
        return clip;
    }

    protected AudioClip() {
    }

    protected final void setDocument(final com.drarovan.flt.document.core.master.SampleReference2 docRef) {
        // The time base is fixed to BEATS and state is reset before any content is bound. A null
        // docRef leaves the clip without content.
        super.setTimeBase(EventFactory.BEATS);
        resetState();
        if (docRef != null) {
            setContent((com.drarovan.flt.document.core.iface.ContentReference) SampleSlot.of(docRef));
        }
        // The amount is captured only after the content has been set, so initialAmount reflects
        // the value seen once the sample is bound.
        initialAmount = getAmount();
    }

    @Override
    public void read(final DocumentReader src) throws CannotConvertTypeException, InvalidClassIdentifierException,
            InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException,
            UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException,
            IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException,
            InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException,
            UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException,
            UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException,
            StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException,
            UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException,
            IOException {
        super.read(src);
        // Once the base class has restored the stored properties, the timing mode that was just
        // read is reapplied through restoreTimingMode so that dependent state matches it.
        restoreTimingMode(getTimingMode());
    }

    @Override
    protected void setMessageBus(final com.drarovan.ramona.core.Msg result) {
        super.setMessageBus(result);
        // startAnalysis returns early while no message bus exists, so a RAW-mode clip gets its
        // detection started here, when the bus arrives.
        if (getTimingMode() == TimingMode.RAW) {
            startAnalysis();
        }
    }

    @Override
    public boolean isSynthetic() {
        return false;
    }

    protected void applyStretch(final double stretch) {
        final com.drarovan.flt.document.core.master.SampleReference2 docRef = getSample();
        final BeatMarkerLane markers = getBeatMarkers();
        // A point is added only when a sample exists and the lane has zero or one markers. For
        // example, with one marker and a stretch of 2.0, a point is added from 2.0 and the sample
        // length. With two or more markers, the stretch is ignored.
        if (docRef != null && markers.getMarkerCount() < 2) {
            markers.addPoint(stretch, docRef.getLength());
        }
    }

    @Override
    protected void collectParameters(final Consumer adder) {
        super.collectParameters(adder);
        final FormantLane formant = getFormantLane();
        // The formant lane is reported after the base parameters, and only once it has been
        // created.
        if (formant != null) {
            adder.accept(formant);
        }
    }

    @Override
    public ExpressionLane getModulation(final ExpressionKind key, final boolean create) {
        // TIMBRE and PRESSURE get null even when create is true. FORMANT is kept in this class and
        // is built lazily on the BEATS time base. Every other kind goes to the base class.
        if (key == ExpressionKind.TIMBRE || key == ExpressionKind.PRESSURE) {
            return null;
        } else if (key == ExpressionKind.FORMANT) {
            FormantLane formant = getFormantLane();
            if (create && formant == null) {
                formant = FormantLane.create(EventFactory.BEATS);
                setFormantLane((ExpressionCurve) formant);
            }
            return formant;
        } else {
            return super.getModulation(key, create);
        }
    }

    @Override
    public void clearExpressions() {
        super.clearExpressions();
        // The formant lane is stored apart from the base expressions, so it has to be cleared here
        // as well.
        setFormantLane((ExpressionCurve) null);
    }

    @Override
    public void clearExpression(final ExpressionKind key) {
        // FORMANT is cleared locally. Every other kind is left to the base class.
        if (key == ExpressionKind.FORMANT) {
            setFormantLane((ExpressionCurve) null);
        } else {
            super.clearExpression(key);
        }
    }

    @Override
    protected OnsetContainer createOnsetContainer() {
        // The onset and auxiliary lanes are both built from the shared laneContext.
        return OnsetContainer.of(OnsetLane.create(laneContext));
    }

    @Override
    protected LaneContainer createLaneContainer() {
        return LaneContainer.of(AuxiliaryLane.create(laneContext));
    }

    public OnsetLane getOnsets() {
        return lanes.getOnsetLane();
    }

    @Override
    public OnsetContainer getOnsetContainer() {
        return super.getOnsetContainer();
    }

    @Override
    protected BeatMarkerLane createBeatMarkers() {
        return BeatMarkerLane.create();
    }

    @Override
    protected void onSubDataAdded(final MetadataHolder subData) {
        super.onSubDataAdded(subData);
        // Only sub data that is an EventSink counts as clip data. The cast through Object lets the
        // instanceof test compile against the MetadataHolder parameter type.
        if ((Object) subData instanceof com.drarovan.flt.document.core.master.EventSink) {
            handleClipChanged((com.drarovan.flt.document.core.master.EventSink) (Object) subData);
        }
    }

    @Override
    protected void onSubDataRemoved(final MetadataHolder subData, final boolean isHostFile) {
        // The clip's own cleanup runs before the base class handles the removal.
        if ((Object) subData instanceof com.drarovan.flt.document.core.master.EventSink) {
            refreshClip((com.drarovan.flt.document.core.master.EventSink) (Object) subData);
        }
        super.onSubDataRemoved(subData, isHostFile);
    }

    private final ValueListener3 clipListener = f -> {
        // rebindIfReady asserts that clip data exists, so the listener ignores sample changes that
        // arrive while no clip data is attached.
        if (getClipData() != null) {
            rebindIfReady();
        }
    };

    // moves the clip listener from the previous model to the new one
    private ValueListener3<ValueContext> modelListener = f -> {
        final ValueContext c = f;
        final com.drarovan.flt.document.core.iface.ObservableModel oldModel = (com.drarovan.flt.document.core.iface.ObservableModel) c.getOldValue();
        final com.drarovan.flt.document.core.iface.ObservableModel newModel = (com.drarovan.flt.document.core.iface.ObservableModel) c.getNewValue();
        // Either value may be null. Unsubscribing from the old model before subscribing to the new
        // one leaves clipListener on at most the new model after a swap.
        if (oldModel != null) {
            oldModel.unsubscribe(clipListener);
        }
        if (newModel != null) {
            newModel.subscribe(clipListener);
        }
    };

    /**
     * Caches the slice source found through ObjectUtil. It stays null while the object is missing,
     * disabled, or neither primary nor secondary, and later calls look it up again.
     */
    private SliceSource sliceSource;

    protected void handleClipChanged(final com.drarovan.flt.document.core.master.EventSink subData) {
        // Listeners are reset only when the clip data is already loaded. Any existing slot
        // listeners are removed before rebindIfReady refreshes the slot.
        if (subData.isLoaded()) {
            if (sampleSlot != null) {
                unbindListeners();
            }
            rebindIfReady();
        }
        if (sliceSource == null) {
            final ObjectUtil ao = ObjectUtil.find((com.drarovan.ramona.core.ModelObject) this);
            if (ao != null && !ao.isDisabled()) {
                // A primary source is preferred. The secondary source is used only when the object
                // is not primary.
                if (ao.isPrimary()) {
                    sliceSource = ao.getPrimarySource();
                    assert Checks.check(sliceSource != null);
                } else if (ao.isSecondary()) {
                    sliceSource = ao.getSecondarySource();
                    assert Checks.check(sliceSource != null);
                }
            }
        }
        // Analysis can only run with a bound slot. startAnalysis itself also checks for a message
        // bus and a file.
        if (sampleSlot != null) {
            startAnalysis();
        }

        // Cached clip data that does not suit the current timing mode's cache key is invalidated,
        // so it is rebuilt for the right mode.
        if (!subData.getCacheState().isValidFor(timingMode.getCacheKey())) {
            subData.getCacheState().invalidate();
        }
    }

    protected void refreshClip(final com.drarovan.flt.document.core.master.EventSink subData) {
        // Mirrors handleClipChanged for removal: listeners come off only for loaded data with a
        // bound slot, and the same cache-key check follows.
        if (subData.isLoaded() && sampleSlot != null) {
            unbindListeners();
        }
        if (!subData.getCacheState().isValidFor(timingMode.getCacheKey())) {
            subData.getCacheState().invalidate();
        }
    }

    public final com.drarovan.flt.document.core.master.SampleReference2 getSample() {
        final SampleSlot ci = getSampleSlot();
        // Returns null whenever no sample slot is bound.
        return ci != null ? ci.getSample() : null;
    }

    private void loadFromSource(final ImportedSample sf, final TimingMode slice) {
        assert Checks.checkArgument(sf.getAudioFile() != null);
        assert Checks.checkArgument(sf.getAudioFile().isValid());

        // The content is rebound here even though createFromDocument already bound the same
        // sample. This keeps the method valid on its own.
        setContent((com.drarovan.flt.document.core.iface.ContentReference) SampleSlot.of(sf.getSample()));
        final AudioFileInfo audioFile = sf.getAudioFile();
        final SampleAnalysis onsets = sf.getAnalysis();

        getBeatMarkers().setAudioFile(audioFile);
        setTimingMode(slice);
        final OnsetFile onsetsFile = onsets.getOnsetFile();
        // Onsets are copied only when the analysis already has an onset file. Otherwise the lane
        // stays empty, and a later startAnalysis can detect them, because it skips detection while
        // onsets exist.
        if (onsetsFile != null) {
            getOnsets().loadOnsets(onsetsFile);
        }
    }

    protected void unbindListeners() {
        // This needs a non-null sampleSlot. It detaches from the slot's current sample, so it has
        // to run before the slot's sample changes, or the listener stays on the old sample.
        sampleSlot.getSample().removeListener(clipListener);
        sampleSlot.removeModelListener(modelListener);
    }

    protected void bindListeners(final SampleSlot ci) {
        // The counterpart of unbindListeners: clipListener goes on the slot's sample and
        // modelListener goes on the slot.
        ci.getSample().addListener(clipListener);
        ci.addModelListener(modelListener);
    }

    @Override
    protected void onSampleSlotChanged(final SampleSlot ci) {
        super.onSampleSlotChanged(ci);
        final com.drarovan.flt.document.core.master.EventSink subData = getClipData();
        // Listener handling happens only when loaded clip data exists. The refreshState at the end
        // runs in every case, including a null slot.
        if (subData != null && subData.isLoaded()) {
            if (ci != null) {
                bindListeners(ci);
            }
            if (sampleSlot != null) {
                unbindListeners();
            }
            rebindIfReady();
        }
        refreshState();
    }

    private void rebindIfReady() {
        // Precondition: clip data is present. Without a slot, nothing is refreshed.
        assert Checks.check(getClipData() != null);
        if (sampleSlot != null) {
            refreshState();
        }
    }

    public void refreshState() {
        // Without a bound slot this does nothing.
        if (sampleSlot != null) {
            sampleSlot.refresh();
        }
    }

    @Override
    protected void replaceOnsets(final double[] positions, final double[] offsets, final OnsetSpacing initialSpacing) {
        final com.drarovan.flt.document.core.iface.TrackContext tj = (com.drarovan.flt.document.core.iface.TrackContext) lookup(com.drarovan.flt.document.core.iface.TrackContext.class);
        // A track edit is opened only if a TrackContext can be found. The onset replacement itself
        // runs inside the "Replace Onsets" transaction.
        if (tj != null) {
            tj.beginEdit();
        }

        startTransaction("Replace Onsets");

        final OnsetLane onsets = getOnsets();
        onsets.clear();

        int i = 0;
        for (final double p : positions) {
            onsets.addOnset(p, initialSpacing);
        }
        // Offsets are handed out while walking the lane's items, so offsets[k] goes to the k-th
        // item in lane order, not to positions[k]. The array must hold at least as many values as
        // the lane has items.
        for (final Onset ot : onsets.getItems()) {
            ot.setOffset(offsets[i++]);
        }

        assert Checks.check(onsets.isSorted());
        commitTransaction();
    }

    @Override
    protected void createGridOnsets(final double baseSize, final double noteSize, final OnsetSpacing initialSpacing) {
        startTransaction("Replace Onsets");
        // The grid is laid out in the raw beat-marker range and then mapped through the current
        // time mapping state and scale.
        final TimeMapping ts = (TimeMapping) getTimeMapping();
        final TimeMappingState sm = ts.getState();
        final OnsetLane onsets = getOnsets();
        onsets.clear();

        assert Checks.check(baseSize > 0);
        final double length = getBeatMarkers().getRange().getLength();

        double p = 0;
        // Steps run 0, baseSize, 2·baseSize and so on while below the range length, and 0 is
        // skipped. For example, a length of 4.0 with baseSize 1.0 adds onsets mapped from 1, 2 and
        // 3. baseSize must be positive or the loop never ends.
        while (p < length) {
            if (p > 0) {
                // Each mapped position is quantized with FixedPoint20 before it is added to the
                // onset lane.
                final double position = FixedPoint20.quantize(ts.map(p, sm, ts.getScale()));
                onsets.addOnset(position, initialSpacing);
            }
            p += baseSize;
        }

        assert Checks.check(onsets.isSorted());
        commitTransaction();
    }

    public void startAnalysis() {
        // The early exits come in order: the clip skips detection, detection is already running,
        // onsets already exist, no message bus, or no sample.
        if (skipsOnsetDetection()) {
            return;
        }
        final OnsetLane oa = getOnsets();
        if (oa.isDetecting()) {
            return;
        }
        // Existing onsets, whether loaded or imported, are accepted as the analysis result instead
        // of being detected again.
        if (oa.getCount() != 0) {
            oa.setAnalyzed(true);
            return;
        }

        final Msg msgBus = getMessageBus();
        if (msgBus == null) {
            return;
        }

        final com.drarovan.flt.document.core.master.SampleReference2 docRef = getSample();
		if (docRef == null) {
		    return;
		}
		final File file = docRef.getFile();
		if (file == null) {
		    // retry once the sample file is available
		    docRef.whenLoaded(this::startAnalysis);
		    return;
		}

		// If no cached slice source exists, a disabled object stops analysis entirely. Only a
		// primary source is taken here, while handleClipChanged also accepts a secondary one.
		SliceSource liveSliceSource = sliceSource;
		if (liveSliceSource == null) {
		    final ObjectUtil ao = ObjectUtil.find((com.drarovan.ramona.core.ModelObject) this);
		    if (ao != null && ao.isDisabled()) {
		        return;
		    }
		    if (ao != null && ao.isPrimary()) {
		        liveSliceSource = ao.getPrimarySource();
		    }
		}

		final SampleAnalysis hasOnsets = docRef.getAnalysis();
		if (hasOnsets == null) {
		    // The lambda needs an effectively final copy of the slice source. It reads the
		    // analysis again once the sample is loaded and runs detection only if that analysis is
		    // not already running.
		    final SliceSource detectedSliceSource = liveSliceSource;
		    docRef.whenLoaded(() -> {
		        final SampleAnalysis sliceHost = docRef.getAnalysis();
		        assert Checks.check(sliceHost != null);
		        if (!sliceHost.isRunning()) {
		            final boolean enableOn = AnalysisSettings.get().isDetectionEnabled();
		            oa.detect(file, sliceHost, msgBus, detectedSliceSource);
		            sliceHost.analyze(file, enableOn, 50.0, 180.0);
		        }
		    });
		} else if (!hasOnsets.isRunning()) {
		    // Onset detection on the lane is started before the sample analysis itself. The
		    // isRunning check keeps a second call from starting a parallel analysis.
		    final boolean enableOn = AnalysisSettings.get().isDetectionEnabled();
		    oa.detect(file, hasOnsets, msgBus, liveSliceSource);
		    hasOnsets.analyze(file, enableOn, 50.0, 180.0);
		}
    }

    public void importSlices(final SliceList onsetFile, final double bpm) {
        // Every change below falls in one transaction: the clip switches to SLICE mode at rate 1.0
        // with hard transitions and onset slicing before the slices are loaded.
        startTransaction("Import sliced sample");
        setTimingMode(TimingMode.SLICE);
        setRate(1.0);
        setTransition(Transition.HARD);
        setSliceType(SliceType.ONSETS);

        final OnsetLane oa = getOnsets();
        oa.clear();
        final SliceMarker[] slices = onsetFile.getSlices();
        for (final SliceMarker slice : slices) {
            // Each slice position is divided by bpm. For example, a position of 8 with bpm 2 gives
            // an onset at 4.0. bpm must not be zero.
            final double pos = slice.getPosition() * (1.0 / bpm);
            oa.add(Onset.at(pos));
        }
        commitTransaction();
    }

    @Override
    protected void changeTimingMode(final TimingMode tm) {
        // Asking for the current mode does nothing.
        if (tm.equals(timingMode)) {
            return;
        }

        final com.drarovan.flt.document.core.master.EventSink clip = getClipData();
        // A switch is refused silently when existing clip data has a cache that is not valid for
        // the new mode's key.
        if (clip != null && !clip.getCacheState().isValidFor(tm.getCacheKey())) {
            return;
        }

        // RAW is decided before the base switch, and analysis starts only after the switch has
        // been made.
        final boolean willBeAnalyzed = tm.equals(TimingMode.RAW);
        super.changeTimingMode(tm);

        if (willBeAnalyzed) {
            startAnalysis();
        }
    }

    @Override
    protected void onTimingModeChanged(final TimingMode tm) {
        super.onTimingModeChanged(tm);

        // The slot is refreshed and listeners are notified before the cache check below.
        refreshState();
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);

        CacheState u = null;
        final com.drarovan.flt.document.core.master.EventSink clip = getClipData();
        if (clip != null) {
            u = clip.getCacheState();
            // The cache is invalidated only when its validity differs between the mode held in
            // timingMode and the mode passed in. If both are valid or both invalid, it is kept.
            if (u.isValidFor(timingMode.getCacheKey()) != u.isValidFor(tm.getCacheKey())) {
                u.invalidate();
            }
        }
    }

    @Override
    protected void onReverseChanged(final boolean reverse) {
        // Each settings hook lets the base class apply the change first, then sends CLIP_SETTINGS
        // with this clip.
        super.onReverseChanged(reverse);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    protected void onTransitionChanged(final Transition density) {
        super.onTransitionChanged(density);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    protected void onSliceTypeChanged(final SliceType type) {
        super.onSliceTypeChanged(type);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    protected void onStretchChanged(final double stretch) {
        super.onStretchChanged(stretch);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    public double getNormalizedAmount() {
        // The range is taken as starting at 0 and ending at the amount parameter's maximum. For
        // example, an amount of 0.5 with a maximum of 2.0 gives 0.25.
        final double min = 0.0;
        final double max = (Double) getAmountParameter().getMaxValue();
        return (getAmount() - min) / (max - min);
    }

    @Override
    protected void onPlaybackTypeChanged(final PlaybackType type) {
        super.onPlaybackTypeChanged(type);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    protected void onPitchModeChanged(final PitchMode pitch) {
        super.onPitchModeChanged(pitch);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    protected void onAutoActivateChanged(final boolean autoActivate) {
        super.onAutoActivateChanged(autoActivate);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    protected void onEnabledChanged(final boolean enabled) {
        super.onEnabledChanged(enabled);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    protected void onTimeStretchModeChanged(final int timeStretchMode) {
        super.onTimeStretchModeChanged(timeStretchMode);
        notifyChanged(ChangeTopic.CLIP_SETTINGS, this);
    }

    @Override
    protected void collectEvents(final LaneEventSource taker, final double trackLength,
                       final double startBeats, final double durationBeats, final double mixOut, final double softness, final OnsetSpacing out) {
        // The onset lane is not asked for events here. Every other lane goes through the base
        // collection.
        if (taker == getOnsets()) {
            return;
        }
        super.collectEvents(taker, trackLength, startBeats, durationBeats, mixOut, softness, out);
    }

    @Override
    protected void collectLanes(final Consumer adder) {
        // Beat markers and onsets are added after the base lanes, in that order.
        super.collectLanes(adder);
        adder.accept(getBeatMarkers());
        adder.accept(getOnsets());
    }

    @Override
    public double computeGain(final double baseGain, final double defRelGain, final double start,
                      final ExpressionContext context, final AccentShape acc, final ResizableItem colorize,
                      final int globalSeed, final boolean includeColorizer) {
        // Without an accent shape the gain stays 1.0. Otherwise each active factor multiplies in.
        // For example, a context gain of 0.5 and a relative gain of 0.8 give 0.4.
        double gain = 1.0;
        if (acc != null) {
            if (context.getGainDepth() != 0.0) {
                final double p = acc.gain(context, baseGain);
                gain *= p;
            }
            if (acc.getDepth() != 0.0) {
                final double finalGain = acc.gainAt(defRelGain);
                gain *= finalGain;
            }
            // The colorizer applies only when it is requested and present, has a nonzero depth,
            // and the gain is not already zero.
            if (includeColorizer && colorize != null && gain != 0.0 && colorize.getDepth() != 0.0) {
                final double m = colorize.gainAt(start);
                gain *= m;
            }
        }
        return gain;
    }

    @Override
    public double computePan(final double basePan, final double defRelPan, final double start,
                      final ExpressionContext context, final AccentShape acc, final ResizableItem panAdd,
                      final int globalSeed, final boolean includeColorizer) {
        // As with computeGain, the result starts at 1.0 and stays there without an accent shape.
        double pan = 1.0;
        if (acc != null) {
            if (context.getPanDepth() != 0.0) {
                final double p = acc.pan(context, basePan);
                pan *= p;
            }
            // Unlike computeGain, the relative pan factor depends only on the running value being
            // nonzero, not on a depth check. The panAdd factor likewise has no depth check.
            if (pan != 0.0) {
                final double finalPan = acc.panAt(defRelPan);
                pan *= finalPan;
            }

            if (includeColorizer && panAdd != null && pan != 0.0) {
                final double m = panAdd.panAt(start);
                pan *= m;
            }
        }
        return pan;
    }

    @Override
    public ExpressionData getExpressionData(final ExpressionKind key, final boolean create) {
        // Delegates to getModulation, so TIMBRE and PRESSURE yield null here too.
        return getModulation(key, create);
    }

    @Override
    public OnsetProvider getOnsetProvider() {
        // The onset lane itself serves as the onset provider.
        return getOnsets();
    }

}
