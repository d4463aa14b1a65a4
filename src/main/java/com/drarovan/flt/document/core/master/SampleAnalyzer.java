/*
 * Runs three asynchronous analyses of a sample file (onsets, tone, and pitch/BPM) and feeds their
 * results back into the model through a ChangeSet. Each analysis starts on the event thread when
 * the AnalysisHost asks for it. It chains onto the analyzer stage from bpmStage() and keeps its
 * in-flight stage in onsetsStage, toneStage or bpmStage, so a repeat request reuses the running
 * stage. Completion clears that field, releases the EventSink acquired at start, and recomputes
 * the busy flag, which checkInvariants expects to equal isBusy(). Stored results reach the host
 * through the store overrides, and toState/fromState convert to and from AnalyzerState.
 */
package com.drarovan.flt.document.core.master;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import com.drarovan.flt.document.core.iface.OnsetData;
import com.drarovan.flt.document.core.iface.Refreshable;
import com.drarovan.flt.document.core.iface.ToneData;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

import unnamed.Analyzer;
import unnamed.AnalysisData;
import unnamed.Assertions;
import unnamed.ChangeSet;
import unnamed.ObjectUtil;
import unnamed.SampleSpectrum;

/**
 * Onset, tone and BPM analyses of a sample file, reported to an {@link AnalysisHost}.
 */
public final class SampleAnalyzer extends ModelNode implements Refreshable, com.drarovan.flt.document.core.iface.ISampleAnalyzer {
    /**
     * Bounds of the accepted pitch range, inclusive in isInRange. They are also passed to the
     * analyzer's BPM calls, and minPitch is the fallback when a result falls outside them.
     */
    static double minPitch = 20;
    static double maxPitch = 300;

    /**
     * In-flight analysis stages. Each is set only when its stage was not already done and is
     * cleared by the matching finished callback.
     */
    private CompletionStage onsetsStage;
    private CompletionStage toneStage;
    private CompletionStage bpmStage;

    /**
     * Binds the reference, which also resets the node, then finishes loading; the assertion checks
     * the invariants of the new analyzer.
     */
    public static SampleAnalyzer create(final SampleReference2 ref) {
        final SampleAnalyzer a = new SampleAnalyzer();
        a.bindReference(ref);
        a.finishLoad();
        assert InvariantCheck.isValid(a.getInvariantInfo());
        return a;
    }

    /** The source of the referenced sample for a sampler: the sample with an analyzer made for it now. */
    public static unnamed.SampleSource analyze(final SampleReference2 ref) {
        return new unnamed.SampleSource(create(ref));
    }

    /**
     * Pitch is always restored, but onsets and tone only when their saved state is present, so
     * absent parts stay empty and can be analyzed later.
     */
    public static SampleAnalyzer fromState(AnalyzerState state) {
        final SampleAnalyzer a = create(state.getReference());
        a.setPitch(state.getPitch());
        if (state.getOnsetsState() != null) {
            a.onOnsetsSet((OnsetData) state.getOnsetsState().getAnalysis());
        }
        if (state.getToneState() != null) {
            a.onToneSet((ToneData) state.getToneState().getSummary());
        }
        return a;
    }

    SampleAnalyzer() {
    }

    private void bindReference(final SampleReference2 reference) {
        super.setReference(reference);
        reset();
    }

    /**
     * Zero or negative pitch counts as no pitch; unlike startPendingAnalysis, this does not check
     * the min/max range.
     */
    public boolean hasPitch() {
        return pitch > 0.0d;
    }

    /**
     * Tone is held in the manualBpm field, so hasTone tests that field.
     */
    public boolean hasTone() {
        return manualBpm != null;
    }

    public boolean hasOnsets() {
        return onsets != null;
    }

    /**
     * When an EventSink child is attached, pending analyses may start, because each analysis
     * acquires that sink.
     */
    @Override
    protected void onChildAdded(final MetadataHolder child) {
        super.onChildAdded(child);
        if ((Object) child instanceof EventSink) {
            updateAnalysis((EventSink) (Object) child);
        }
    }

    /**
     * After a child is removed, the host is notified again for each result it wants and that
     * exists.
     */
    @Override
    public void onChildRemoved(final MetadataHolder child) {
        super.onChildRemoved(child);
        final AnalysisHost host = getHost();
        if (host != null) {
            if (needsTone() && hasTone()) {
                host.notifyToneChanged(this);
            }
            if (needsOnsets() && hasOnsets()) {
                host.notifyOnsetsChanged(this);
            }
            if (needsBpm() && hasPitch()) {
                host.notifyPitchChanged(this);
            }
        }
    }

    /**
     * Starts analyses only if the ObjectUtil for this node exists and reports that a refresh is
     * needed; the node must not be locked at that point.
     */
    private void updateAnalysis(EventSink sink) {
        final ObjectUtil u = ObjectUtil.of((ModelObject) this);
        if (u != null) {
            assert Assertions.isTrue(!u.isLocked());
            if (u.needsRefresh()) {
                startPendingAnalysis(sink);
            }
        }
    }

    /**
     * An analysis starts only if its result is missing and the host wants it. Onsets start when
     * none are stored, tone when none is stored and tone or pitch is wanted, and BPM when pitch
     * lies outside [minPitch, maxPitch] and BPM is wanted. For example, pitch 0 starts BPM
     * analysis but pitch 120 does not.
     */
    private void startPendingAnalysis(EventSink sink) {
        final boolean onsetEnabled =
                onsets == null && needsOnsets();
        final boolean toneEnabled =
                manualBpm == null && (needsTone() || needsPitch());
        final boolean pitchEnabled = !isInRange(pitch) && needsBpm();
        if (!onsetEnabled && !toneEnabled && !pitchEnabled) {
            return;
        }
        // The change set is fetched only after the early return, so a node with nothing to start
        // never needs one.
        ChangeSet cs = getChangeSet();
        assert Assertions.isTrue(cs != null);
        if (onsetEnabled) {
            startOnsetAnalysis(sink, cs);
        }
        if (toneEnabled) {
            startToneAnalysis(sink, cs);
        }
        if (pitchEnabled) {
            // allowOldData is true here, so a BPM result arriving after pitch has become valid is
            // dropped.
            startBpmAnalysis(sink, true, true, cs);
        }
    }

    /**
     * The needs* helpers call this without a null check, so they require a host to be present.
     */
    private AnalysisHost getHost() {
        return (AnalysisHost) getHostObject();
    }

    private boolean needsOnsets() {
        return getHost().wantsOnsets(this);
    }

    private boolean needsTone() {
        return getHost().wantsTone(this);
    }

    private boolean needsPitch() {
        return getHost().wantsPitch(this);
    }

    private boolean needsBpm() {
        return getHost().wantsBpm(this);
    }

    /**
     * Unlike startPendingAnalysis, a refresh ignores existing results; only the host's wish and a
     * present EventSink decide. Otherwise an already completed stage holding null is returned.
     */
    private CompletionStage refreshOnsets() {
        if (this.needsOnsets()) {
            EventSink sink = (EventSink) findChild(EventSink.class);
            assert Assertions.verify(sink != null);
            if (sink != null) {
                return startOnsetAnalysis(sink, getChangeSet());
            }
        }
        return CompletableFuture.completedStage(null);
    }

    public CompletionStage refreshTone() {
        if (this.needsTone()) {
            EventSink sink = (EventSink) findChild(EventSink.class);
            assert Assertions.verify(sink != null);
            if (sink != null) {
                return startToneAnalysis(sink, getChangeSet());
            }
        }
        return CompletableFuture.completedStage(null);
    }

    private CompletionStage refreshBpm() {
        if (this.needsBpm()) {
            EventSink sink = (EventSink) findChild(EventSink.class);
            assert Assertions.verify(sink != null);
            if (sink != null) {
                // allowOldData is false, so a new BPM replaces an in-range pitch unless the two
                // values are equal.
                return startBpmAnalysis(sink, false, true, getChangeSet());
            }
        }
        return CompletableFuture.completedStage(null);
    }

    /**
     * Does nothing without an EventSink child; otherwise it queues all three refreshes on the
     * scheduler instead of running them now.
     */
    @Override
    public void scheduleRefresh() {

        EventSink sink = (EventSink) findChild(EventSink.class);
        if (sink == null) {
            return;
        }

        schedule(getScheduler(), this::refreshAllAnalyses);
    }

    /**
     * Starts onsets, tone and BPM in that order; the returned stages are not awaited.
     */
    private void refreshAllAnalyses() {
        refreshOnsets();
        refreshTone();
        refreshBpm();
    }

    private CompletionStage startToneAnalysis(EventSink sink, ChangeSet cs) {
        assert Assertions.isTrue((isOnEventThread()));
        // A running tone stage is reused, so repeated requests neither start a second analysis nor
        // acquire the sink twice.
        CompletionStage stage = toneStage;
        if (stage == null) {
            acquireToneTask(sink);
            // Captured before the analysis begins, so the flag reflects whether tone was absent at
            // the start.
            final boolean allowOldData = manualBpm == null;
            stage = bpmStage().analyzerStage()
                    .thenCompose(a -> analyzeTone(a, allowOldData, cs))
                    .whenComplete((s, t) -> onToneFinished(sink, t));
        }
        // If the stage completed synchronously, onToneFinished has already cleared toneStage.
        // Storing the stage then would leave the node marked busy with no callback left to clear
        // it.
        if (!stage.toCompletableFuture().isDone()) {
            toneStage = stage;
        }
        updateBusyState();
        return stage;
    }

    /**
     * Each new stage acquires the sink exactly once, and its finished callback releases it,
     * keeping acquire and release paired.
     */
    private void acquireToneTask(EventSink sink) {
        assert Assertions.isTrue(isOnEventThread());
        assert Assertions.isTrue(toneStage == null);
        assert Assertions.isTrue(sink != null);
        sink.acquire();
    }

    /**
     * Runs on both success and failure. Errors are only logged, and the stage field, sink and busy
     * flag are reset either way.
     */
    private void onToneFinished(EventSink sink, Throwable t) {
        assert Assertions.isTrue(isOnEventThread());
        assert Assertions.isTrue(sink != null);
        if (t != null) {
            Assertions.logger.error("Error analyzing tone for sample file", t);
        }
        toneStage = null;
        sink.release();
        updateBusyState();
    }

    private CompletionStage analyzeTone(Analyzer a, boolean allowOldData, ChangeSet cs) {
        assert Assertions.isTrue(a != null);
        assert Assertions.isTrue(isOnEventThread());
        // A missing file yields a failed stage, which still reaches onToneFinished and so still
        // releases the sink.
        File sampleFile = bpmStage().getFile();
        if (sampleFile == null) {
            return CompletableFuture.failedStage(new IOException("Cannot analyze pitch for missing file"));
        }
        return a.analyzeTone(sampleFile)
                .thenApply(r -> {
                    applyTone(r, allowOldData, cs);
                    return null;
                });
    }

    /**
     * Drops the result if the node is disposed, the result is null, a tone appeared since an
     * allowOldData start, or the new series equals the stored one. Otherwise the tone is queued
     * through the change set rather than set directly.
     */
    private void applyTone(AnalysisData a, boolean allowOldData, ChangeSet cs) {
        assert Assertions.isTrue(isOnEventThread());
        if (isDisposed()) {
            return;
        }
        if (a == null) {
            return;
        }
        if (allowOldData && manualBpm != null) {
            return;
        }
        SpectralSeries s = SpectralSeries.of(a);
        if (manualBpm != null && manualBpm.sameAs(s)) {
            return;
        }
        cs.appendChanges(() -> this.onToneSet((ToneData) s));
    }

    private CompletionStage startOnsetAnalysis(EventSink sink, ChangeSet cs) {
        assert Assertions.isTrue(sink != null);
        assert Assertions.isTrue(cs != null);
        assert Assertions.isTrue(isOnEventThread());
        assert Assertions.isTrue(needsOnsets());
        // Follows the same pattern as tone: a running stage is returned, a new one acquires the
        // sink, and a stage that is already done is not kept in onsetsStage.
        CompletionStage stage = onsetsStage;
        if (stage == null) {
            acquireOnsetTask(sink);
            // Passed as allowOldData, so when onsets were absent at start, any onsets that appear
            // before the result arrives are kept.
            boolean isNew = onsets == null;
            stage = bpmStage()
                    .analyzerStage()
                    .thenCompose(a -> analyzeOnsets(a, isNew, cs))
                    .whenComplete((s, t) -> onOnsetsFinished(sink, t));
        }
        assert Assertions.isTrue(stage != null);
        if (!stage.toCompletableFuture().isDone()) {
            onsetsStage = stage;
        }
        updateBusyState();
        return stage;
    }

    private void acquireOnsetTask(EventSink sink) {
        assert Assertions.isTrue(isOnEventThread());
        assert Assertions.isTrue(onsetsStage == null);
        assert Assertions.isTrue(sink != null);
        sink.acquire();
    }

    private void onOnsetsFinished(EventSink sink, Throwable t) {
        assert Assertions.isTrue(isOnEventThread());
        assert Assertions.isTrue(sink != null);
        if (t != null) {
            Assertions.logger.error("Error analyzing onsets for sample file", t);
        }
        onsetsStage = null;
        sink.release();
        updateBusyState();
    }

    /**
     * Mirrors isBusy into the stored busy flag; it is called after every start and finish so that
     * checkInvariants holds.
     */
    private void updateBusyState() {
        storeBusy(isBusy());
    }

    private CompletionStage analyzeOnsets(Analyzer a, boolean allowOldData, ChangeSet cs) {
        assert Assertions.isTrue(a != null);
        File sampleFile = bpmStage().getFile();
        if (sampleFile == null) {
            return CompletableFuture.failedStage(new IOException("Cannot analyze onsets for missing file"));
        }
        return a.analyzeOnsets(sampleFile)
                .thenApply(r -> {
                    applyOnsets(r, allowOldData, cs);
                    return null;
                });
    }

    /**
     * Uses the same filtering as applyTone; the result becomes a MaxSegmentTree and is compared
     * with sameAs, so an identical result queues no change.
     */
    private void applyOnsets(SampleSpectrum sampleSpectrum, boolean allowOldData, ChangeSet cs) {
        assert Assertions.isTrue(isOnEventThread());
        assert Assertions.isTrue(sampleSpectrum != null);
        assert Assertions.isTrue(cs != null);
        if (isDisposed()) {
            return;
        }
        if (sampleSpectrum == null) {
            return;
        }
        if (allowOldData) {
            if (this.onsets != null) {
                return;
            }
        }
        MaxSegmentTree ms = MaxSegmentTree.fromCurve(sampleSpectrum);

        if (this.onsets != null
                && this.onsets.sameAs(ms)) {
            return;
        }
        cs.appendChanges(() -> this.onOnsetsSet((OnsetData) ms));
    }

    /**
     * applyRangeLimit is true on both start paths, while allowOldData differs between them.
     */
    private CompletionStage startBpmAnalysis(EventSink dag, boolean allowOldData, boolean applyRangeLimit,
                                             ChangeSet cs) {
        assert Assertions.verify(isOnEventThread());
        CompletionStage stage = bpmStage;
        if (stage == null) {
            acquireBpmTask(dag);
            stage = bpmStage()
                    .analyzerStage()
                    .thenCompose(a -> analyzeBpm(a, allowOldData, applyRangeLimit, cs))
                    .whenComplete((s, t) -> onBpmFinished(dag, t));
        }
        if (!stage.toCompletableFuture().isDone()) {
            bpmStage = stage;
        }
        updateBusyState();
        return stage;
    }

    private void acquireBpmTask(EventSink sink) {
        assert Assertions.isTrue(isOnEventThread());
        assert Assertions.isTrue(bpmStage == null);
        assert Assertions.isTrue(sink != null);
        sink.acquire();
    }

    private void onBpmFinished(EventSink sink, Throwable t) {
        assert Assertions.isTrue(isOnEventThread());
        assert Assertions.isTrue(sink != null);
        if (t != null) {
            Assertions.logger.error("Error analyzing BPM for sample file", t);
        }
        bpmStage = null;
        sink.release();
        updateBusyState();
    }

    private CompletionStage analyzeBpm(Analyzer a, boolean allowOldData, boolean applyRangeLimit, ChangeSet cs) {
        assert Assertions.isTrue(a != null);
        File sampleFile = bpmStage().getFile();
        if (sampleFile == null) {
            return CompletableFuture.failedStage(new IOException("Cannot analyze onsets for missing file"));
        }
        // The analyzer receives the pitch bounds; its numeric result goes to applyBpm together
        // with the analyzer, which applyBpm needs for the range call.
        return a.analyzeBpm(sampleFile, minPitch, maxPitch)
                .thenApply(r -> {
                    applyBpm(a, r.doubleValue(), allowOldData, applyRangeLimit, cs);
                    return null;
                });
    }

    /**
     * Inclusive on both ends: 20 and 300 are in range, while 19.9 and 300.1 are not.
     */
    private boolean isInRange(double pitch) {
        return pitch >= minPitch && pitch <= maxPitch;
    }

    /**
     * Drops the value when the node is disposed, when allowOldData is set and pitch is already in
     * range, or when an in-range pitch equals the new value. The value is optionally adjusted with
     * analyzeBpmRange using the sample's tempo, then any out-of-range result becomes minPitch. For
     * example, with applyRangeLimit false a base of 350 is set as 20.
     */
    public void applyBpm(Analyzer a, double baseBpm, boolean allowOldData, boolean applyRangeLimit,
                          ChangeSet cs) {
        assert Assertions.verify(isOnEventThread());
        if (isDisposed()) {
            return;
        }
        if (allowOldData) {
            if (isInRange(pitch)) {
                return;
            }
        }
        if (isInRange(pitch)) {
            if (pitch == baseBpm) {
                return;
            }
        }
        double r = baseBpm;
        if (applyRangeLimit) {
            r = a.analyzeBpmRange(bpmStage().getInfo().getTempo(), baseBpm, minPitch, maxPitch);
        }
        if (!isInRange(r)) {
            r = minPitch;
        }
        final double rr = r;
        cs.appendChanges(() -> setPitch(rr));
    }

    /**
     * Each store override writes the value first and then notifies the host, if one exists, so the
     * host sees the new value.
     */
    @Override
    protected void storePitch(double pitch) {
        super.storePitch(pitch);
        final AnalysisHost host = getHost();
        if (host != null) {
            host.notifyPitchChanged(this);
        }
    }

    @Override
    protected void storeOnsets(com.drarovan.flt.document.core.master.MaxSegmentTree onsets) {
        super.storeOnsets(onsets);
        final AnalysisHost host = getHost();
        if (host != null) {
            host.notifyOnsetsChanged(this);
        }
    }

    @Override
    protected void storeTone(SpectralSeries t) {
        super.storeTone(t);
        final AnalysisHost host = getHost();
        if (host != null) {
            host.notifyToneChanged(this);
        }
    }

    /**
     * Snapshots the sample info from bpmStage() together with the current pitch, onsets and tone,
     * any of which may be empty; fromState restores them.
     */
    public AnalyzerState toState() {
        AnalyzerState init = AnalyzerState.create(bpmStage());
        init.setPitch(pitch);
        init.setOnsets((OnsetData) onsets);
        init.setTone((ToneData) manualBpm);
        return init;
    }

    /**
     * Busy while any of the three analyses is in flight.
     */
    private boolean isBusy() {
        return onsetsStage != null || toneStage != null || bpmStage != null;
    }

    @Override
    public void checkInvariants() {
        assert Assertions.ensure(getBusyFlag() == isBusy());
    }
}
