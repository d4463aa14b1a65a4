/*
 * Keeps a clip's sample bounds, loop bounds and tuning consistent with the sample reference that
 * its analyzer supplies. Setters for loop and sample bounds clamp each value into the sample
 * length and push the paired bound so that start stays before end, wrapping each change in a named
 * edit. Once an EventSink child is present, listeners on the source and on its sample reference
 * re-sync the key and play length when events arrive. Pitch results come from the analyzer, and if
 * analysis is still running, the tuning change is appended to the current transaction after the
 * analysis future completes. Analysis state values are copied into fields on read, and into clip
 * data on export, only when the entity has a message context.
 */
package unnamed;

import com.drarovan.base.io.SerialException;
import com.drarovan.base.platform.BinaryStream;
import com.drarovan.flt.document.core.iface.Key;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.PositionCollector;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.SpectralSeries;
import com.drarovan.ramona.core.ChangeMerger;
import com.drarovan.ramona.core.EditTarget;
import com.drarovan.ramona.core.Element;
import com.drarovan.ramona.core.Entity;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.serial.SerialReader;

import java.util.Objects;
import java.util.function.Consumer;

public abstract class SampleResource extends AbstractSampleResource implements SampleReferenceObserver, PlaybackRangeProvider {

    /**
     * The same instance is registered on sampleSource in onChildAdded and removed in
     * onChildRemoved, so it must not be replaced.
     */
    private final ChangeListener clipListener = new SampleResourceChangeListener(this);
    /**
     * Casts each event to ResourceEvent and forwards it to onResourceEvent; it is kept in a field
     * so the identical listener can later be removed from the sample reference.
     */
    final ResourceEventListener resourceListener = event -> onResourceEvent((ResourceEvent)event);

    protected SampleResource() {}

    /**
     * The analyzer is stored through super before the assertions run, so completeSetup only runs
     * once the analyzer and its sample reference are in place.
     */
    protected final void attachAnalyzer(SampleAnalyzer analyzer) {
        super.setAnalyzer(analyzer);
        assert Invariants.check(analyzer != null);
        assert Invariants.check(analyzer.getSampleReference() != null);
        completeSetup();
    }

    /**
     * Copies the primary and secondary fields into a new AnalysisState; createDefaultState returns
     * this.
     */
    protected AnalysisState createState() {
        AnalysisState state = AnalysisState.create();
        state.setPrimary(primaryValue);
        state.setSecondary(secondaryValue);
        return state;
    }

    @Override
    public void read(SerialReader reader) throws SerialException {
        super.read(reader);
        // Without a message context the fields keep their current values instead of being
        // refreshed from the analysis state.
        if (Msg.getContext((Entity)this) != null)
        {
            AnalysisState state = getAnalysisState();
            primaryValue = state.getPrimary();
            secondaryValue = state.getSecondary();
        }
    }

    @Override
    protected void onChildAdded(Element child) {
        super.onChildAdded(child);
        // Listeners are registered only when an EventSink child arrives, and syncWithSource then
        // runs at once so the key and play length match the source without waiting for an event.
        if (child instanceof EventSink) {
            sampleSource.getSampleReference().addResourceListener(resourceListener);
            sampleSource.addChangeListener(clipListener);
            syncWithSource();
        }
    }

    @Override
    protected void onChildRemoved(Element child, boolean moved) {
        // The listeners are detached before the base class handles the removal, the reverse of the
        // order in onChildAdded.
        if (child instanceof EventSink) {
            sampleSource.getSampleReference().removeResourceListener(resourceListener);
            sampleSource.removeChangeListener(clipListener);
        }
        super.onChildRemoved(child, moved);
    }

    private EventSink getDocument() {
        return (EventSink)findAncestor(EventSink.class);
    }

    @Override
    public String getName() {
        var sr = getSampleReference();
        // Returns an empty name when there is no analyzer or sample reference.
        return sr != null ? sr.getName() : "";
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int getVersion() {
        return 33;
    }

    @Override
    public void readState(BinaryStream in) {
        // The flag is stored as an int: any non-zero value reads as true, and writeState writes 1
        // or 0.
        setStateFlag(in.readInt() != 0);
    }

    @Override
    public void writeState(BinaryStream out) {
        out.writeInt(isStateFlag() ? 1 : 0);
    }

    @Override
    public void reset() {
        setStateFlag(false);
    }

    @Override
    protected ResourceSettings createSettings() {
        return ResourceSettings.defaults();
    }


    /**
     * Does nothing without a live document; otherwise it clears the key when there is no source,
     * or copies the key from the sample reference and caps the play length.
     */
    private void syncWithSource() {
        var document = getDocument();
        assert Invariants.check(document != null);
        if (document == null || document.isDisposed())
            return;

        if (sampleSource == null)
            setKey((Key)null);
        else {
            // For example, a play length of 12 on a sample of length 8 is cut to 8.
            var sr = sampleSource.getSampleReference();
            setKey((Key)sr.getKey());
            // keep the play length within the sample unless a transaction is being replayed
            if (getPlayLength() > sr.getLength() && !Transactions.isReplaying((Entity)this))
                setPlayLength(sr.getLength());
            refreshDisplay();
        }
    }

    @Override
    public void addParameters(EventSink tsData, PositionCollector os) {
        PlaybackBounds playBounds = (PlaybackBounds)findAncestor(PlaybackBounds.class);
        // When an enabled PlaybackBounds ancestor exists, the whole range from 0 to the sample
        // length is reported and the clip's own positions are skipped.
        if (playBounds != null && playBounds.isEnabled()) {
            os.addRange(0.0, getSampleLength());
            return;
        }

        // Reversed playback begins at sampleEnd, so that is the start position reported.
        if (reversed) {
            os.addPosition(sampleEnd);
        }
        else {
            os.addPosition(sampleStart);
        }

        // Loop boundaries are reported only while warping is on.
        if (warpMode != WarpMode.OFF) {
            os.addPosition(loopStart);
            os.addPosition(loopEnd);
        }
    }

    public void refreshDisplay() {
        sampleSource.invalidate();
    }

    private double getSampleLength() {
        var sr = getSampleReference();
        // Returns 0.0 when there is no sample reference.
        return sr != null ? sr.getLength() : 0.0;
    }

    private boolean hasResource() {
        return getSampleReference() != null;
    }

    @Override
    protected void setLooped(boolean looped) {
        // These setters only invalidate the source display after the base update and open no edit.
        super.setLooped(looped);
        refreshDisplay();
    }

    @Override
    protected void setWarpMode(WarpMode warpMode) {
        super.setWarpMode(warpMode);
        refreshDisplay();
    }

    @Override
    protected void setLoopStart(double beats) {
        // Clamps to [0, length − 5e-05] and raises the loop end to keep at least a 5e-05 gap. With
        // length 10 and loopEnd 3, a request of 4 gives start 4 and end 4.00005, and a request of
        // 12 gives start 9.99995 and end 10.
        if (!hasResource())
            return;

        beginEdit("Change Loop Start", this, new ChangeMerger(this, 100));
        double loopstart = MathUtil.clamp(beats, 0.0, getSampleLength() - 5e-05);
        super.setLoopStart(loopstart);
        setLoopEndValue(Math.max(loopstart + 5e-05, loopEnd));
        commitEdit();
    }

    @Override
    protected void setLoopEnd(double beats) {
        // Clamps to [5e-05, length] and lowers the loop start to keep the gap. With loopStart 6, a
        // request of 2 gives end 2 and start 1.99995.
        if (!hasResource())
            return;

        beginEdit("Change Loop End", this, new ChangeMerger(this, 100));
        double loopend = MathUtil.clamp(beats, 5e-05, getSampleLength());
        super.setLoopEnd(loopend);
        setLoopStartValue(Math.min(loopend - 5e-05, loopStart));
        commitEdit();
    }

    @Override
    protected void setSampleStart(double beats) {
        // Follows the same clamping and gap rule as setLoopStart, applied to sampleStart and
        // sampleEnd.
        if (!hasResource())
            return;

        beginEdit("Change Sample Start", this, new ChangeMerger(this, 100));
        double sstart = MathUtil.clamp(beats, 0.0, getSampleLength() - 5e-05);
        super.setSampleStart(sstart);
        setSampleEndValue(Math.max(sstart + 5e-05, sampleEnd));
        commitEdit();
    }

    @Override
    protected void setSampleEnd(double beats) {
        if (!hasResource())
            return;

        beginEdit("Change Sample End", this, new ChangeMerger(this, 100));
        double send = MathUtil.clamp(beats, 5e-05, getSampleLength());
        super.setSampleEnd(send);

        // After the end is set, the start may still lie beyond it until the next line, a state
        // that hasConsistentRange asserts against, so checks are suspended around the adjustment.
        Transactions.suspendChecks();
        setSampleStartValue(Math.min(send - 5e-05, sampleStart));
        Transactions.resumeChecks();

        commitEdit();
    }

    @Override
    protected void setLoopCrossfade(double beats) {
        // Runs even without a resource and clamps to [0, 1], so 1.5 is stored as 1.0.
        beginEdit("Change Loop Crossfade", this, new ChangeMerger(this, 100));
        super.setLoopCrossfade(MathUtil.clamp(beats, 0.0, 1.0));
        commitEdit();
    }

    @Override
    protected void setStretchOffset(double semitones) {
        super.setStretchOffset(semitones);
        refreshDisplay();
    }

    @Override
    protected void setPitchOffset(double semitones) {
        super.setPitchOffset(semitones);
        refreshDisplay();
    }

    @Override
    protected void setGainOffset(double db) {
        super.setGainOffset(db);
        refreshDisplay();
    }

    public Tuning createTuning() {
        var t = new Tuning();
        // The root key is narrowed to a byte, so values outside −128..127 wrap.
        t.setRootKey((byte)getRootKey());
        t.setFineTune(getFineTune());
        t.setGain(getGain());
        t.setTranspose(getTranspose());
        return t;
    }

    @Override
    protected void setRootKey(int rootKey) {
        // The root key, fine tune and gain changes are each wrapped in their own named edit.
        beginEdit("Change Root Key", this, new ChangeMerger(this, 100));
        super.setRootKey(rootKey);
        commitEdit();
    }

    @Override
    protected void setFineTune(double fineTune) {
        beginEdit("Change Fine Tune", this, new ChangeMerger(this, 100));
        super.setFineTune(fineTune);
        commitEdit();
    }

    @Override
    protected void setGain(double gain) {
        beginEdit("Change Gain", this, new ChangeMerger(this, 100));
        super.setGain(gain);
        commitEdit();
    }

    public SampleReference2 getSampleReference() {
        // Returns null when no analyzer is attached.
        return getAnalyzer() != null ? getAnalyzer().getSampleReference() : null;
    }

    public ClipData createClipData(ProjectDocument document) {
        // Built from the current fields, markers and transpose; the analysis values are added only
        // when a message context exists.
        var data = ClipData.of(this.getTypeName(), sampleSource.getPath(), sourceLength, sourceOffset, tempo, beats, pitch, sampleStart, sampleEnd, loopStart, loopEnd, slices, warpMode, crossfade, reversed);
        data.setMarkers(getMarkers());
        data.setTranspose(getTranspose());
        if (Msg.getContext((Entity)this) != null)
        {
            var state = getAnalysisState();
            data.setPrimaryValue(state.getPrimary());
            data.setSecondaryValue(state.getSecondary());
        }
        return data;
    }

    @Override
    public String getTypeName() {
        return "SAMPLE";
    }

    @Override
    protected void setUseAnalyzedRootF0(boolean useAnalyzedRootF0) {
        // These edits use a localized label and no edit targets, unlike the other setters.
        beginEdit(Messages.get("sliced_sample_resource.operations.set_use_analyzed_root_f0"), new EditTarget[0]);
        super.setUseAnalyzedRootF0(useAnalyzedRootF0);
        commitEdit();
    }

    @Override
    protected void setUseAnalyzedBpm(boolean useAnalyzedBpm) {
        beginEdit(Messages.get("sliced_sample_resource.operations.set_use_analyzed_bpm"), new EditTarget[0]);
        super.setUseAnalyzedBpm(useAnalyzedBpm);
        commitEdit();
    }

    private void applyTuning(double pitch) {
        // A pitch of −1.0 means no result, so nothing changes. For example, 2.3 sets the raw value
        // to 2 and the tune offset to −0.3, while 2.7 rounds to 3 and gives a tune offset of 0.3.
        // Speed is then reset to 1 and stretching is turned off.
        if (pitch != -1.0)
        {
            prepareTuning();

            // whole semitones go to the key, the remainder becomes a tune offset
            int intValue = (int)Math.round(pitch);
            double offset = pitch - intValue;
            setRawValue(intValue);
            setTuneOffset(-offset);
            setSpeed(1.0);
            setStretched(false);

            commitEdit();
        }
    }

    @Override
    protected void refreshTone() {
        runWhenResourceReady(getDetectPitchOperation(), (Consumer<SpectralSeries>)this::applyComputedTuning);
    }

    private void applyComputedTuning(SpectralSeries pw) {
        if (pw == null)
            return;

        // Without warping the average covers the play range; with warping it covers the loop.
        double offset = getWarpMode() == WarpMode.OFF
            ? pw.averageOver(getPlayStart(), getPlayLength())
            : pw.averageOver(getLoopStartPosition(), getLoopLength());
        applyTuning(offset);
    }


    @Override
    protected void onPitchSet(double pitchOffset) {
        // pitchOffset is captured in the lambda, so a deferred analysis still reads the pitch at
        // the position requested now.
        runWhenResourceReady(getPitchAtOperation(), (Consumer<SpectralSeries>)pw -> applyTuningAt(pw, pitchOffset));
    }

    protected void applyTuningAt(SpectralSeries pw, double pitchOffset) {
        if (pw == null)
            return;

        applyTuning(pw.valueAt(pitchOffset));
    }

    /**
     * Asserts the resource is attached, then inside the transaction marks the analysis as pending
     * and either passes the finished analysis to the consumer at once or defers it.
     */
    private void runWhenResourceReady(EditOperation transaction, Consumer consumer) {
        assert Invariants.check(isAttached());
        execute(transaction, () -> {
            var analyzer = getAnalyzer();
            var res = analyzer.getAnalysis();

            setAnalysisPending(true);

            if (res == null) {
                // analysis still running: apply the change once it has finished
                var pending = currentTransaction();
                analyzer.analysisFuture().whenComplete((v, e) -> {
                    var res1 = analyzer.getAnalysis();
                    // The callback ignores the result and the exception and reads getAnalysis
                    // again; if that is still null, the consumer is never called.
                    if (res1 != null)
                    {
                        pending.appendChanges(() -> consumer.accept(res1));
                    }
                });
            }
            else
                consumer.accept(res);
        });
    }


    @Override
    public void addListener(ChangeListener listener) {
        // The bus subscription is made before the base listener is added, and it is removed only
        // after the base removal.
        eventBus.subscribe(busListener);
        super.addListener(listener);
    }

    @Override
    public void removeListener(ChangeListener listener) {
        super.removeListener(listener);
        eventBus.unsubscribe(busListener);
    }

    @Override
    public void onSampleReferenceChanged(SampleReference2 newRef) {
        // A changed reference only resets the sample state, while a document change first re-syncs
        // the key and play length.
        resetSampleState();
    }

    @Override
    public void onDocumentChanged() {
        syncWithSource();
        resetSampleState();
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();

        // The range check runs inside an assert, so it is evaluated only when assertions are
        // enabled.
        assert Invariants.verify(hasConsistentRange());
    }

    /**
     * Checks that start ≤ end, that the key is null without a source, and that under a document
     * the key equals the reference's key; failures surface through the Invariants calls, not
     * through the return value.
     */
    private boolean hasConsistentRange()
    {
        assert Invariants.check(sampleStart <= sampleEnd);
        if (sampleSource == null) {
            assert Invariants.verify(getSampleKey() == null);
        } else {
            var sr = sampleSource.getSampleReference();
            assert Invariants.verify((getDocument() != null) ? Objects.equals(sampleKey, sr.getKey()) : true);
        }
        return true;
    }

    @Override
    public ClipDescriptor createContext(ProjectDocument document) {
        return createClipData(document);
    }

    @Override
    protected ResourceState createDefaultState() {
        return this.createState();
    }

    private void onResourceEvent(ResourceEvent evt) {
        // Resource events are ignored unless the resource sits under an EventSink.
        if (getDocument() != null)
            syncWithSource();
    }

}
