/*
 * Holds a theme binding's twenty parts, each made by a subclass factory and bound back to this
 * binding under its own key from the shared ThemeKeys instance. initialize creates every part
 * before binding any of them. readFrom then fills in and binds any part still null after the
 * superclass has read the document. Seven parts can be replaced later through a set/change pair.
 * That pair announces the change, binds the new part, runs a hook, notifies listeners and only
 * then unbinds the old part. Listeners sit in static maps keyed by the owning binding, so
 * removeXListener or dispose must take each entry out again.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;
import com.drarovan.ramona.core.ReferenceParameter;
import com.drarovan.ramona.serial.DocumentReader;

import java.util.HashMap;

import unnamed.AmplitudeBindable;
import unnamed.AnalyzedBpmBindable;
import unnamed.BindingBase;
import unnamed.BindingData;
import unnamed.BindingKeys;
import unnamed.ChangeNotifier;
import unnamed.IsAnalyzedOnsetsBindable;
import unnamed.ManualBpmBindable;
import unnamed.MetadataHolderKeys;
import unnamed.MetadataTargetKeys;
import unnamed.PropertyKey;
import unnamed.ReferenceBindable;
import unnamed.ThemeBindable;
import unnamed.ThemeLotListener;
import unnamed.UseAnalyzedBpmBindable;
import unnamed.ValueListener3;
import unnamed.ValueTarget;

/**
 * Subclasses supply the twenty factory methods below. The concrete class must also be a
 * ThemeBindingCopy, because copy casts this to that type.
 */
public abstract class AbstractThemeBinding extends BindingBase implements ThemeBindable
{

    /**
     * Does no setup itself: every part field stays null until initialize runs or readFrom fills
     * it.
     */
    protected AbstractThemeBinding() {
    }

    @Override
    protected void initialize() {
        // Base setup runs before any part here is created or bound.
        super.initialize();
        // All twenty parts are created first and bound afterwards in a second pass. A factory
        // returning null would make its matching bind call below throw NullPointerException.
        sampleTarget = createSampleTarget();
        sampleReferenceHandle = createSampleReferenceHandle();
        reference = createReference();
        amplitudeTarget = createAmplitudeTarget();
        manualBpm = createManualBpm();
        analyzedBpm = createAnalyzedBpm();
        useAnalyzedBpm = createUseAnalyzedBpm();
        useAnalyzedRootF0 = createUseAnalyzedRootF0();
        isAnalyzedBpmAvailable = createIsAnalyzedBpmAvailable();
        isAnalyzedOnsetsAvailable = createIsAnalyzedOnsetsAvailable();
        isAnalyzedRootF0Available = createIsAnalyzedRootF0Available();
        isAnalyzedAmplitudeEnvelopeAvailable = createIsAnalyzedAmplitudeEnvelopeAvailable();
        ensureAnalyzedBpmAvailable = createEnsureAnalyzedBpmAvailable();
        onsetTarget = createOnsetTarget();
        ensureAnalyzedOnsetsAvailable = createEnsureAnalyzedOnsetsAvailable();
        ensureAnalyzedRootF0Available = createEnsureAnalyzedRootF0Available();
        ensureAnalyzedAmplitudeEnvelopeAvailable = createEnsureAnalyzedAmplitudeEnvelopeAvailable();
        sampleAnalysisUpdated = createSampleAnalysisUpdated();
        bpmTarget = createBpmTarget();
        sampleWaveformUpdated = createSampleWaveformUpdated();
        // Each part is bound to its own key with this binding as the target. The keys come from
        // getKeys, which is public and not final, so overriding it changes every key used here and
        // in readFrom.
        sampleTarget.bind(getKeys().sampleTargetKey(), this);
        sampleReferenceHandle.bind(getKeys().sampleReferenceHandleKey(), this);
        reference.bind(getKeys().referenceKey(), this);
        amplitudeTarget.bind(getKeys().amplitudeTargetKey(), this);
        manualBpm.bind(getKeys().manualBpmKey(), this);
        analyzedBpm.bind(getKeys().analyzedBpmKey(), this);
        useAnalyzedBpm.bind(getKeys().useAnalyzedBpmKey(), this);
        useAnalyzedRootF0.bind(getKeys().useAnalyzedRootF0Key(), this);
        isAnalyzedBpmAvailable.bind(getKeys().isAnalyzedBpmAvailableKey(), this);
        isAnalyzedOnsetsAvailable.bind(getKeys().isAnalyzedOnsetsAvailableKey(), this);
        isAnalyzedRootF0Available.bind(getKeys().isAnalyzedRootF0AvailableKey(), this);
        isAnalyzedAmplitudeEnvelopeAvailable.bind(getKeys().isAnalyzedAmplitudeEnvelopeAvailableKey(), this);
        ensureAnalyzedBpmAvailable.bind(getKeys().ensureAnalyzedBpmAvailableKey(), this);
        onsetTarget.bind(getKeys().onsetTargetKey(), this);
        ensureAnalyzedOnsetsAvailable.bind(getKeys().ensureAnalyzedOnsetsAvailableKey(), this);
        ensureAnalyzedRootF0Available.bind(getKeys().ensureAnalyzedRootF0AvailableKey(), this);
        ensureAnalyzedAmplitudeEnvelopeAvailable.bind(getKeys().ensureAnalyzedAmplitudeEnvelopeAvailableKey(), this);
        sampleAnalysisUpdated.bind(getKeys().sampleAnalysisUpdatedKey(), this);
        bpmTarget.bind(getKeys().bpmTargetKey(), this);
        sampleWaveformUpdated.bind(getKeys().sampleWaveformUpdatedKey(), this);
    }

    /**
     * Each factory is called once by initialize. readFrom calls it again only if that field is
     * still null after the superclass read.
     */
    protected abstract SampleTarget createSampleTarget();

    protected abstract SampleReferenceHandle createSampleReferenceHandle();

    protected abstract Reference createReference();

    protected abstract AmplitudeTarget createAmplitudeTarget();

    protected abstract ManualBpm createManualBpm();

    protected abstract AnalyzedBpm createAnalyzedBpm();

    protected abstract UseAnalyzedBpm createUseAnalyzedBpm();

    protected abstract UseAnalyzedRootF0 createUseAnalyzedRootF0();

    protected abstract IsAnalyzedBpmAvailable createIsAnalyzedBpmAvailable();

    protected abstract IsAnalyzedOnsetsAvailable createIsAnalyzedOnsetsAvailable();

    protected abstract IsAnalyzedRootF0Available createIsAnalyzedRootF0Available();

    protected abstract IsAnalyzedAmplitudeEnvelopeAvailable createIsAnalyzedAmplitudeEnvelopeAvailable();

    protected abstract EnsureAnalyzedBpmAvailable createEnsureAnalyzedBpmAvailable();

    protected abstract OnsetTarget createOnsetTarget();

    protected abstract EnsureAnalyzedOnsetsAvailable createEnsureAnalyzedOnsetsAvailable();

    protected abstract EnsureAnalyzedRootF0Available createEnsureAnalyzedRootF0Available();

    protected abstract EnsureAnalyzedAmplitudeEnvelopeAvailable createEnsureAnalyzedAmplitudeEnvelopeAvailable();

    protected abstract SampleAnalysisUpdated createSampleAnalysisUpdated();

    protected abstract BpmTarget createBpmTarget();

    /**
     * Unlike the other factories, this one is typed only as the general ValueTarget.
     */
    protected abstract ValueTarget createSampleWaveformUpdated();

    @Override
    public void readFrom(DocumentReader reader) throws InvalidDocumentException {
        // The superclass reads first. Each null check below then supplies a fresh, bound part only
        // where the field is still null, and keeps any part already present, whether it came from
        // the read or from initialize.
        super.readFrom(reader);
        // For example, if only sampleTarget is null here, only createSampleTarget runs and only
        // that part is bound. The other nineteen fields keep their objects and their existing
        // bindings.
        if (this.sampleTarget == null) {
            this.sampleTarget = createSampleTarget();
            this.sampleTarget.bind(getKeys().sampleTargetKey(), this);
        }
        if (this.sampleReferenceHandle == null) {
            this.sampleReferenceHandle = createSampleReferenceHandle();
            this.sampleReferenceHandle.bind(getKeys().sampleReferenceHandleKey(), this);
        }
        if (this.reference == null) {
            this.reference = createReference();
            this.reference.bind(getKeys().referenceKey(), this);
        }
        if (this.amplitudeTarget == null) {
            this.amplitudeTarget = createAmplitudeTarget();
            this.amplitudeTarget.bind(getKeys().amplitudeTargetKey(), this);
        }
        if (this.manualBpm == null) {
            this.manualBpm = createManualBpm();
            this.manualBpm.bind(getKeys().manualBpmKey(), this);
        }
        if (this.analyzedBpm == null) {
            this.analyzedBpm = createAnalyzedBpm();
            this.analyzedBpm.bind(getKeys().analyzedBpmKey(), this);
        }
        if (this.useAnalyzedBpm == null) {
            this.useAnalyzedBpm = createUseAnalyzedBpm();
            this.useAnalyzedBpm.bind(getKeys().useAnalyzedBpmKey(), this);
        }
        if (this.useAnalyzedRootF0 == null) {
            this.useAnalyzedRootF0 = createUseAnalyzedRootF0();
            this.useAnalyzedRootF0.bind(getKeys().useAnalyzedRootF0Key(), this);
        }
        if (this.isAnalyzedBpmAvailable == null) {
            this.isAnalyzedBpmAvailable = createIsAnalyzedBpmAvailable();
            this.isAnalyzedBpmAvailable.bind(getKeys().isAnalyzedBpmAvailableKey(), this);
        }
        if (this.isAnalyzedOnsetsAvailable == null) {
            this.isAnalyzedOnsetsAvailable = createIsAnalyzedOnsetsAvailable();
            this.isAnalyzedOnsetsAvailable.bind(getKeys().isAnalyzedOnsetsAvailableKey(), this);
        }
        if (this.isAnalyzedRootF0Available == null) {
            this.isAnalyzedRootF0Available = createIsAnalyzedRootF0Available();
            this.isAnalyzedRootF0Available.bind(getKeys().isAnalyzedRootF0AvailableKey(), this);
        }
        if (this.isAnalyzedAmplitudeEnvelopeAvailable == null) {
            this.isAnalyzedAmplitudeEnvelopeAvailable = createIsAnalyzedAmplitudeEnvelopeAvailable();
            this.isAnalyzedAmplitudeEnvelopeAvailable.bind(getKeys().isAnalyzedAmplitudeEnvelopeAvailableKey(), this);
        }
        if (this.ensureAnalyzedBpmAvailable == null) {
            this.ensureAnalyzedBpmAvailable = createEnsureAnalyzedBpmAvailable();
            this.ensureAnalyzedBpmAvailable.bind(getKeys().ensureAnalyzedBpmAvailableKey(), this);
        }
        if (this.onsetTarget == null) {
            this.onsetTarget = createOnsetTarget();
            this.onsetTarget.bind(getKeys().onsetTargetKey(), this);
        }
        if (this.ensureAnalyzedOnsetsAvailable == null) {
            this.ensureAnalyzedOnsetsAvailable = createEnsureAnalyzedOnsetsAvailable();
            this.ensureAnalyzedOnsetsAvailable.bind(getKeys().ensureAnalyzedOnsetsAvailableKey(), this);
        }
        if (this.ensureAnalyzedRootF0Available == null) {
            this.ensureAnalyzedRootF0Available = createEnsureAnalyzedRootF0Available();
            this.ensureAnalyzedRootF0Available.bind(getKeys().ensureAnalyzedRootF0AvailableKey(), this);
        }
        if (this.ensureAnalyzedAmplitudeEnvelopeAvailable == null) {
            this.ensureAnalyzedAmplitudeEnvelopeAvailable = createEnsureAnalyzedAmplitudeEnvelopeAvailable();
            this.ensureAnalyzedAmplitudeEnvelopeAvailable.bind(getKeys().ensureAnalyzedAmplitudeEnvelopeAvailableKey(), this);
        }
        if (this.sampleAnalysisUpdated == null) {
            this.sampleAnalysisUpdated = createSampleAnalysisUpdated();
            this.sampleAnalysisUpdated.bind(getKeys().sampleAnalysisUpdatedKey(), this);
        }
        if (this.bpmTarget == null) {
            this.bpmTarget = createBpmTarget();
            this.bpmTarget.bind(getKeys().bpmTargetKey(), this);
        }
        if (this.sampleWaveformUpdated == null) {
            this.sampleWaveformUpdated = createSampleWaveformUpdated();
            this.sampleWaveformUpdated.bind(getKeys().sampleWaveformUpdatedKey(), this);
        }
    }

    @Override
    public void dispose() {
        // A second dispose trips this assertion when assertions are enabled.
        assert Preconditions.check(!isDisposed());
        // Each static listener map uses this binding as a key, so its entry must be removed here.
        // Otherwise the shared map would keep this binding and its listeners reachable after
        // disposal. Only the seven replaceable parts have maps to clear.
        if (referenceNotifiers != null) {
            referenceNotifiers.remove(this);
        }
        if (amplitudeTargetNotifiers != null) {
            amplitudeTargetNotifiers.remove(this);
        }
        if (manualBpmNotifiers != null) {
            manualBpmNotifiers.remove(this);
        }
        if (analyzedBpmNotifiers != null) {
            analyzedBpmNotifiers.remove(this);
        }
        if (useAnalyzedBpmNotifiers != null) {
            useAnalyzedBpmNotifiers.remove(this);
        }
        if (isAnalyzedBpmAvailableNotifiers != null) {
            isAnalyzedBpmAvailableNotifiers.remove(this);
        }
        if (isAnalyzedOnsetsAvailableNotifiers != null) {
            isAnalyzedOnsetsAvailableNotifiers.remove(this);
        }
        // Superclass teardown runs last, once this binding is out of every listener map.
        super.dispose();
    }

    public ThemeBindingCopy copy() {
        // ObjectCopier does the copying. The cast throws ClassCastException unless the concrete
        // subclass implements ThemeBindingCopy.
        return (ThemeBindingCopy) ObjectCopier.getInstance().copy((ThemeBindingCopy) this);
    }

    public ThemeKeys getKeys() {
        // Every key used by initialize, readFrom and the change methods comes from this one shared
        // instance.
        return ThemeKeys.INSTANCE;
    }

    public SampleTarget getSampleTarget() {
        return this.sampleTarget;
    }

    public SampleReferenceHandle getSampleReferenceHandle() {
        return this.sampleReferenceHandle;
    }

    public ThemeBindingData getThemeData() {
        // Reads through super so it does not loop back into the getData override further down,
        // which delegates here. The cast expects the stored data to be a ThemeBindingData.
        return (ThemeBindingData) super.getData();
    }

    public Reference getReference() {
        // Reads of the replaceable parts assert the owner thread, like their setters.
        assert isOwnerThread();
        return this.reference;
    }

    /**
     * Entry point through the ReferenceBindable type. The instanceof check inside assert runs only
     * with assertions enabled; without them, a wrong type fails at the cast with
     * ClassCastException instead.
     */
    public void setReference(ReferenceBindable bindable) {
        assert isOwnerThread();
        assert Preconditions.check(bindable instanceof Reference);
        assert isOwnerThread();
        setReference((Reference) bindable);
    }

    /**
     * Final, so the equality short-cut and the hand-off to changeReference cannot be overridden.
     * Subclasses adjust behaviour through changeReference or onReferenceChanged instead.
     */
    public final void setReference(Reference value) {
        assert Preconditions.check(value != null);
        assert Preconditions.check(value instanceof Reference);
        assert isOwnerThread();
        // An equal value is a no-op: no before-change event, no rebind and no listener call.
        // equals is invoked on the new value, so when the field is still null the comparison is
        // false and the change goes ahead.
        if (value.equals(this.reference)) {
            return;
        }
        changeReference(value);
    }

    /**
     * Protected and not final, so subclasses can call it directly. It repeats the equality check
     * so that such a direct call with an equal value also does nothing.
     */
    protected void changeReference(Reference value) {
        assert value != null;
        assert value instanceof Reference;
        assert isOwnerThread();
        if (value.equals(this.reference)) {
            return;
        }
        // Fired while the field still holds the old part, so handlers of this event see the
        // binding unchanged.
        fireBeforeChange(getKeys().referenceKey(), this, value, true);
        Reference prev = this.reference;
        // The new part is stored, bound to referenceKey with this binding as target, and attached
        // before the hook and listeners run. They therefore see it fully in place.
        this.reference = value;
        if (value != null) {
            value.bind(getKeys().referenceKey(), this);
            attach(value);
        }
        // The hook runs before the listeners, so whatever a subclass does here has already
        // happened when listeners receive the new and old values.
        onReferenceChanged(prev);
        if (referenceNotifiers != null) {
            // Only this binding's own notifier in the shared map fires. For example, if bindings A
            // and B each registered a listener, A changing its reference calls A's listener and
            // never B's.
            ChangeNotifier notifier = (ChangeNotifier) referenceNotifiers.get(this);
            if (notifier != null) {
                // Listeners get a ReferenceParameter naming this binding and referenceKey, then
                // the new value, then the previous one.
                notifier.fireValueChanged(new ReferenceParameter(this, getKeys().referenceKey()), value, prev);
            }
        }
        // The old part is unbound last, with a null key and a null target, so it stays bound
        // during the hook and listener calls. The null check covers a first assignment, where
        // there was no previous part.
        if (prev != null) {
            prev.bind((PropertyKey) null, (MetadataTarget) null);
        }
    }

    /**
     * Empty hook for subclasses. prev is the part just replaced and is still bound while this
     * runs.
     */
    protected void onReferenceChanged(Reference prev) {
        assert isOwnerThread();
    }

    /**
     * The shared map is created on first use across all instances. This binding's ChangeNotifier
     * is created with its first listener and reused after that. The only guard against adding to a
     * disposed binding is the assertion.
     */
    public void addReferenceListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(!isDisposed());
        if (referenceNotifiers == null) {
            referenceNotifiers = new HashMap();
        }
        // Lookup is by this, so each binding has at most one notifier per property.
        ChangeNotifier notifier = (ChangeNotifier) referenceNotifiers.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            referenceNotifiers.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeReferenceListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        // Removing before any listener was ever added trips this assertion if assertions are on;
        // without them, the null check below turns the call into a no-op.
        assert Preconditions.check(referenceNotifiers != null);
        if (referenceNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) referenceNotifiers.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // When the last listener goes, the entry is dropped, so the static map no longer
                // refers to this binding and later changes skip notification.
                if (notifier.getListenerCount() == 0) {
                    referenceNotifiers.remove(this);
                }
            }
        }
    }

    public AmplitudeTarget getAmplitudeTarget() {
        assert isOwnerThread();
        return this.amplitudeTarget;
    }

    /**
     * Narrows the AmplitudeBindable interface type to AmplitudeTarget for the final setter, with
     * the same assertion-only type check as setReference.
     */
    public void setAmplitudeTarget(AmplitudeBindable bindable) {
        assert isOwnerThread();
        assert Preconditions.check(bindable instanceof AmplitudeTarget);
        assert isOwnerThread();
        setAmplitudeTarget((AmplitudeTarget) bindable);
    }

    public final void setAmplitudeTarget(AmplitudeTarget value) {
        assert Preconditions.check(value != null);
        assert Preconditions.check(value instanceof AmplitudeTarget);
        assert isOwnerThread();
        if (value.equals(this.amplitudeTarget)) {
            return;
        }
        changeAmplitudeTarget(value);
    }

    protected void changeAmplitudeTarget(AmplitudeTarget value) {
        assert value != null;
        assert value instanceof AmplitudeTarget;
        assert isOwnerThread();
        if (value.equals(this.amplitudeTarget)) {
            return;
        }
        // Announced under amplitudeTargetKey. The new part is then bound to that same key before
        // onAmplitudeTargetChanged runs.
        fireBeforeChange(getKeys().amplitudeTargetKey(), this, value, true);
        AmplitudeTarget prev = this.amplitudeTarget;
        this.amplitudeTarget = value;
        if (value != null) {
            value.bind(getKeys().amplitudeTargetKey(), this);
            attach(value);
        }
        onAmplitudeTargetChanged(prev);
        if (amplitudeTargetNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) amplitudeTargetNotifiers.get(this);
            if (notifier != null) {
                notifier.fireValueChanged(new ReferenceParameter(this, getKeys().amplitudeTargetKey()), value, prev);
            }
        }
        // The old amplitude target loses its key and target only after listeners have received it
        // as the previous value.
        if (prev != null) {
            prev.bind((PropertyKey) null, (MetadataTarget) null);
        }
    }

    protected void onAmplitudeTargetChanged(AmplitudeTarget prev) {
        assert isOwnerThread();
    }

    /**
     * These listeners live in amplitudeTargetNotifiers, apart from the reference map, so a
     * listener added here hears only amplitude-target changes of this binding.
     */
    public void addAmplitudeTargetListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(!isDisposed());
        if (amplitudeTargetNotifiers == null) {
            amplitudeTargetNotifiers = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) amplitudeTargetNotifiers.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            amplitudeTargetNotifiers.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeAmplitudeTargetListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(amplitudeTargetNotifiers != null);
        if (amplitudeTargetNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) amplitudeTargetNotifiers.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // An emptied notifier is removed rather than kept, exactly as for the reference
                // property.
                if (notifier.getListenerCount() == 0) {
                    amplitudeTargetNotifiers.remove(this);
                }
            }
        }
    }

    public ManualBpm getManualBpm() {
        assert isOwnerThread();
        return this.manualBpm;
    }

    /**
     * Narrows ManualBpmBindable to ManualBpm; a mismatched type is caught by the assertion only
     * when assertions are enabled.
     */
    public void setManualBpm(ManualBpmBindable bindable) {
        assert isOwnerThread();
        assert Preconditions.check(bindable instanceof ManualBpm);
        assert isOwnerThread();
        setManualBpm((ManualBpm) bindable);
    }

    public final void setManualBpm(ManualBpm value) {
        assert Preconditions.check(value != null);
        assert Preconditions.check(value instanceof ManualBpm);
        assert isOwnerThread();
        if (value.equals(this.manualBpm)) {
            return;
        }
        changeManualBpm(value);
    }

    protected void changeManualBpm(ManualBpm value) {
        assert value != null;
        assert value instanceof ManualBpm;
        assert isOwnerThread();
        if (value.equals(this.manualBpm)) {
            return;
        }
        // Same order as changeReference: before-change event under manualBpmKey, store, bind,
        // attach, hook, listeners, then unbind the old part.
        fireBeforeChange(getKeys().manualBpmKey(), this, value, true);
        ManualBpm prev = this.manualBpm;
        this.manualBpm = value;
        if (value != null) {
            value.bind(getKeys().manualBpmKey(), this);
            attach(value);
        }
        onManualBpmChanged(prev);
        if (manualBpmNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) manualBpmNotifiers.get(this);
            if (notifier != null) {
                notifier.fireValueChanged(new ReferenceParameter(this, getKeys().manualBpmKey()), value, prev);
            }
        }
        if (prev != null) {
            prev.bind((PropertyKey) null, (MetadataTarget) null);
        }
    }

    protected void onManualBpmChanged(ManualBpm prev) {
        assert isOwnerThread();
    }

    /**
     * Registers in manualBpmNotifiers, which dispose clears for this binding.
     */
    public void addManualBpmListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(!isDisposed());
        if (manualBpmNotifiers == null) {
            manualBpmNotifiers = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) manualBpmNotifiers.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            manualBpmNotifiers.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeManualBpmListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(manualBpmNotifiers != null);
        if (manualBpmNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) manualBpmNotifiers.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    manualBpmNotifiers.remove(this);
                }
            }
        }
    }

    public AnalyzedBpm getAnalyzedBpm() {
        assert isOwnerThread();
        return this.analyzedBpm;
    }

    /**
     * Narrows AnalyzedBpmBindable to AnalyzedBpm before the final setter's equality check.
     */
    public void setAnalyzedBpm(AnalyzedBpmBindable bindable) {
        assert isOwnerThread();
        assert Preconditions.check(bindable instanceof AnalyzedBpm);
        assert isOwnerThread();
        setAnalyzedBpm((AnalyzedBpm) bindable);
    }

    public final void setAnalyzedBpm(AnalyzedBpm value) {
        assert Preconditions.check(value != null);
        assert Preconditions.check(value instanceof AnalyzedBpm);
        assert isOwnerThread();
        if (value.equals(this.analyzedBpm)) {
            return;
        }
        changeAnalyzedBpm(value);
    }

    protected void changeAnalyzedBpm(AnalyzedBpm value) {
        assert value != null;
        assert value instanceof AnalyzedBpm;
        assert isOwnerThread();
        if (value.equals(this.analyzedBpm)) {
            return;
        }
        // Announced under analyzedBpmKey while analyzedBpm still holds the previous part.
        fireBeforeChange(getKeys().analyzedBpmKey(), this, value, true);
        AnalyzedBpm prev = this.analyzedBpm;
        this.analyzedBpm = value;
        if (value != null) {
            value.bind(getKeys().analyzedBpmKey(), this);
            attach(value);
        }
        onAnalyzedBpmChanged(prev);
        if (analyzedBpmNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) analyzedBpmNotifiers.get(this);
            if (notifier != null) {
                notifier.fireValueChanged(new ReferenceParameter(this, getKeys().analyzedBpmKey()), value, prev);
            }
        }
        // The replaced analyzed-BPM part is detached last, after onAnalyzedBpmChanged and the
        // listeners have run.
        if (prev != null) {
            prev.bind((PropertyKey) null, (MetadataTarget) null);
        }
    }

    protected void onAnalyzedBpmChanged(AnalyzedBpm prev) {
        assert isOwnerThread();
    }

    /**
     * Listener registration for this property goes to analyzedBpmNotifiers; removing the last
     * listener drops this binding's entry again.
     */
    public void addAnalyzedBpmListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(!isDisposed());
        if (analyzedBpmNotifiers == null) {
            analyzedBpmNotifiers = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) analyzedBpmNotifiers.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            analyzedBpmNotifiers.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeAnalyzedBpmListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(analyzedBpmNotifiers != null);
        if (analyzedBpmNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) analyzedBpmNotifiers.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    analyzedBpmNotifiers.remove(this);
                }
            }
        }
    }

    public UseAnalyzedBpm getUseAnalyzedBpm() {
        assert isOwnerThread();
        return this.useAnalyzedBpm;
    }

    /**
     * Narrows UseAnalyzedBpmBindable to UseAnalyzedBpm for the final setter.
     */
    public void setUseAnalyzedBpm(UseAnalyzedBpmBindable bindable) {
        assert isOwnerThread();
        assert Preconditions.check(bindable instanceof UseAnalyzedBpm);
        assert isOwnerThread();
        setUseAnalyzedBpm((UseAnalyzedBpm) bindable);
    }

    public final void setUseAnalyzedBpm(UseAnalyzedBpm value) {
        assert Preconditions.check(value != null);
        assert Preconditions.check(value instanceof UseAnalyzedBpm);
        assert isOwnerThread();
        if (value.equals(this.useAnalyzedBpm)) {
            return;
        }
        changeUseAnalyzedBpm(value);
    }

    protected void changeUseAnalyzedBpm(UseAnalyzedBpm value) {
        assert value != null;
        assert value instanceof UseAnalyzedBpm;
        assert isOwnerThread();
        if (value.equals(this.useAnalyzedBpm)) {
            return;
        }
        // Announced under useAnalyzedBpmKey before the field changes.
        fireBeforeChange(getKeys().useAnalyzedBpmKey(), this, value, true);
        UseAnalyzedBpm prev = this.useAnalyzedBpm;
        this.useAnalyzedBpm = value;
        if (value != null) {
            value.bind(getKeys().useAnalyzedBpmKey(), this);
            attach(value);
        }
        onUseAnalyzedBpmChanged(prev);
        if (useAnalyzedBpmNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) useAnalyzedBpmNotifiers.get(this);
            if (notifier != null) {
                notifier.fireValueChanged(new ReferenceParameter(this, getKeys().useAnalyzedBpmKey()), value, prev);
            }
        }
        // The previous part is unbound only after listeners in useAnalyzedBpmNotifiers have seen
        // it.
        if (prev != null) {
            prev.bind((PropertyKey) null, (MetadataTarget) null);
        }
    }

    protected void onUseAnalyzedBpmChanged(UseAnalyzedBpm prev) {
        assert isOwnerThread();
    }

    public void addUseAnalyzedBpmListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(!isDisposed());
        if (useAnalyzedBpmNotifiers == null) {
            useAnalyzedBpmNotifiers = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) useAnalyzedBpmNotifiers.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            useAnalyzedBpmNotifiers.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    /**
     * The assertion expects at least one earlier add for this property on some binding, since the
     * map is created only there.
     */
    public void removeUseAnalyzedBpmListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(useAnalyzedBpmNotifiers != null);
        if (useAnalyzedBpmNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) useAnalyzedBpmNotifiers.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    useAnalyzedBpmNotifiers.remove(this);
                }
            }
        }
    }

    /**
     * No setter or listener map: this class assigns the field only in initialize and readFrom, and
     * this getter has no owner-thread assertion.
     */
    public UseAnalyzedRootF0 getUseAnalyzedRootF0() {
        return this.useAnalyzedRootF0;
    }

    public IsAnalyzedBpmAvailable getIsAnalyzedBpmAvailable() {
        assert isOwnerThread();
        return this.isAnalyzedBpmAvailable;
    }

    /**
     * Takes the ThemeLotListener type as it stands and narrows it to IsAnalyzedBpmAvailable.
     */
    public void setIsAnalyzedBpmAvailable(ThemeLotListener bindable) {
        assert isOwnerThread();
        assert Preconditions.check(bindable instanceof IsAnalyzedBpmAvailable);
        assert isOwnerThread();
        setIsAnalyzedBpmAvailable((IsAnalyzedBpmAvailable) bindable);
    }

    public final void setIsAnalyzedBpmAvailable(IsAnalyzedBpmAvailable value) {
        assert Preconditions.check(value != null);
        assert Preconditions.check(value instanceof IsAnalyzedBpmAvailable);
        assert isOwnerThread();
        if (value.equals(this.isAnalyzedBpmAvailable)) {
            return;
        }
        changeIsAnalyzedBpmAvailable(value);
    }

    protected void changeIsAnalyzedBpmAvailable(IsAnalyzedBpmAvailable value) {
        assert value != null;
        assert value instanceof IsAnalyzedBpmAvailable;
        assert isOwnerThread();
        if (value.equals(this.isAnalyzedBpmAvailable)) {
            return;
        }
        // Announced under isAnalyzedBpmAvailableKey; the new part is bound to that key before the
        // hook runs.
        fireBeforeChange(getKeys().isAnalyzedBpmAvailableKey(), this, value, true);
        IsAnalyzedBpmAvailable prev = this.isAnalyzedBpmAvailable;
        this.isAnalyzedBpmAvailable = value;
        if (value != null) {
            value.bind(getKeys().isAnalyzedBpmAvailableKey(), this);
            attach(value);
        }
        onIsAnalyzedBpmAvailableChanged(prev);
        if (isAnalyzedBpmAvailableNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) isAnalyzedBpmAvailableNotifiers.get(this);
            if (notifier != null) {
                notifier.fireValueChanged(new ReferenceParameter(this, getKeys().isAnalyzedBpmAvailableKey()), value, prev);
            }
        }
        if (prev != null) {
            prev.bind((PropertyKey) null, (MetadataTarget) null);
        }
    }

    protected void onIsAnalyzedBpmAvailableChanged(IsAnalyzedBpmAvailable prev) {
        assert isOwnerThread();
    }

    /**
     * Registers in isAnalyzedBpmAvailableNotifiers, one of the seven maps cleared in dispose.
     */
    public void addIsAnalyzedBpmAvailableListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(!isDisposed());
        if (isAnalyzedBpmAvailableNotifiers == null) {
            isAnalyzedBpmAvailableNotifiers = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) isAnalyzedBpmAvailableNotifiers.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            isAnalyzedBpmAvailableNotifiers.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeIsAnalyzedBpmAvailableListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(isAnalyzedBpmAvailableNotifiers != null);
        if (isAnalyzedBpmAvailableNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) isAnalyzedBpmAvailableNotifiers.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    isAnalyzedBpmAvailableNotifiers.remove(this);
                }
            }
        }
    }

    public IsAnalyzedOnsetsAvailable getIsAnalyzedOnsetsAvailable() {
        assert isOwnerThread();
        return this.isAnalyzedOnsetsAvailable;
    }

    /**
     * Narrows IsAnalyzedOnsetsBindable to IsAnalyzedOnsetsAvailable for the final setter.
     */
    public void setIsAnalyzedOnsetsAvailable(IsAnalyzedOnsetsBindable bindable) {
        assert isOwnerThread();
        assert Preconditions.check(bindable instanceof IsAnalyzedOnsetsAvailable);
        assert isOwnerThread();
        setIsAnalyzedOnsetsAvailable((IsAnalyzedOnsetsAvailable) bindable);
    }

    public final void setIsAnalyzedOnsetsAvailable(IsAnalyzedOnsetsAvailable value) {
        assert Preconditions.check(value != null);
        assert Preconditions.check(value instanceof IsAnalyzedOnsetsAvailable);
        assert isOwnerThread();
        if (value.equals(this.isAnalyzedOnsetsAvailable)) {
            return;
        }
        changeIsAnalyzedOnsetsAvailable(value);
    }

    protected void changeIsAnalyzedOnsetsAvailable(IsAnalyzedOnsetsAvailable value) {
        assert value != null;
        assert value instanceof IsAnalyzedOnsetsAvailable;
        assert isOwnerThread();
        if (value.equals(this.isAnalyzedOnsetsAvailable)) {
            return;
        }
        // Announced under isAnalyzedOnsetsAvailableKey, following the same order as the other
        // change methods.
        fireBeforeChange(getKeys().isAnalyzedOnsetsAvailableKey(), this, value, true);
        IsAnalyzedOnsetsAvailable prev = this.isAnalyzedOnsetsAvailable;
        this.isAnalyzedOnsetsAvailable = value;
        if (value != null) {
            value.bind(getKeys().isAnalyzedOnsetsAvailableKey(), this);
            attach(value);
        }
        onIsAnalyzedOnsetsAvailableChanged(prev);
        if (isAnalyzedOnsetsAvailableNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) isAnalyzedOnsetsAvailableNotifiers.get(this);
            if (notifier != null) {
                notifier.fireValueChanged(new ReferenceParameter(this, getKeys().isAnalyzedOnsetsAvailableKey()), value, prev);
            }
        }
        if (prev != null) {
            prev.bind((PropertyKey) null, (MetadataTarget) null);
        }
    }

    protected void onIsAnalyzedOnsetsAvailableChanged(IsAnalyzedOnsetsAvailable prev) {
        assert isOwnerThread();
    }

    public void addIsAnalyzedOnsetsAvailableListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(!isDisposed());
        if (isAnalyzedOnsetsAvailableNotifiers == null) {
            isAnalyzedOnsetsAvailableNotifiers = new HashMap();
        }
        ChangeNotifier notifier = (ChangeNotifier) isAnalyzedOnsetsAvailableNotifiers.get(this);
        if (notifier == null) {
            notifier = new ChangeNotifier();
            isAnalyzedOnsetsAvailableNotifiers.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    /**
     * Removing the last listener drops this binding's entry from
     * isAnalyzedOnsetsAvailableNotifiers.
     */
    public void removeIsAnalyzedOnsetsAvailableListener(ValueListener3 listener) {
        assert Preconditions.check(listener != null);
        assert isOwnerThread();
        assert Preconditions.check(isAnalyzedOnsetsAvailableNotifiers != null);
        if (isAnalyzedOnsetsAvailableNotifiers != null) {
            ChangeNotifier notifier = (ChangeNotifier) isAnalyzedOnsetsAvailableNotifiers.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                if (notifier.getListenerCount() == 0) {
                    isAnalyzedOnsetsAvailableNotifiers.remove(this);
                }
            }
        }
    }

    /**
     * From here on the parts are read-only in this class: no setter and no listener map. Each is
     * assigned only in initialize and readFrom, and the getters skip the owner-thread assertion.
     */
    public IsAnalyzedRootF0Available getIsAnalyzedRootF0Available() {
        return this.isAnalyzedRootF0Available;
    }

    public IsAnalyzedAmplitudeEnvelopeAvailable getIsAnalyzedAmplitudeEnvelopeAvailable() {
        return this.isAnalyzedAmplitudeEnvelopeAvailable;
    }

    public EnsureAnalyzedBpmAvailable getEnsureAnalyzedBpmAvailable() {
        return this.ensureAnalyzedBpmAvailable;
    }

    public OnsetTarget getOnsetTarget() {
        return this.onsetTarget;
    }

    public EnsureAnalyzedOnsetsAvailable getEnsureAnalyzedOnsetsAvailable() {
        return this.ensureAnalyzedOnsetsAvailable;
    }

    public EnsureAnalyzedRootF0Available getEnsureAnalyzedRootF0Available() {
        return this.ensureAnalyzedRootF0Available;
    }

    public EnsureAnalyzedAmplitudeEnvelopeAvailable getEnsureAnalyzedAmplitudeEnvelopeAvailable() {
        return this.ensureAnalyzedAmplitudeEnvelopeAvailable;
    }

    public SampleAnalysisUpdated getSampleAnalysisUpdated() {
        return this.sampleAnalysisUpdated;
    }

    public BpmTarget getBpmTarget() {
        return this.bpmTarget;
    }

    /**
     * Returned as the general ValueTarget, matching its factory.
     */
    public ValueTarget getSampleWaveformUpdated() {
        return this.sampleWaveformUpdated;
    }

    // Supertype accessors routed to the theme-specific keys, data and copy.
    @Override
    public MetadataHolderKeys getMetadataHolderKeys() {
        // Both metadata key accessors and getBindingKeys return the same ThemeKeys instance as
        // getKeys.
        return getKeys();
    }

    @Override
    public MetadataHolder copyMetadataHolder() {
        // The copy accessors all go through copy, so they share its ObjectCopier path and the
        // ThemeBindingCopy cast.
        return copy();
    }

    @Override
    public BindingData getData() {
        // Delegates to getThemeData, which reads super.getData, so the two methods do not call
        // each other in a loop.
        return getThemeData();
    }

    @Override
    public BindingKeys getBindingKeys() {
        return getKeys();
    }

    @Override
    public BindingBase copyBinding() {
        return copy();
    }

    @Override
    public MetadataTarget copyMetadataTarget() {
        return copy();
    }

    @Override
    public MetadataTargetKeys getMetadataTargetKeys() {
        return getKeys();
    }

    @Override
    public Object clone() {
        // Returns the ObjectCopier result instead of calling Object.clone, so no
        // CloneNotSupportedException can arise in this method.
        return copy();
    }

    /**
     * Assigned in initialize or readFrom and exposed only through getSampleTarget.
     */
    protected SampleTarget sampleTarget;

    protected SampleReferenceHandle sampleReferenceHandle;

    /**
     * Replaceable through setReference. The part is bound to referenceKey with this binding as
     * target for as long as it stays in this field.
     */
    protected Reference reference;

    // Listener registries are shared by all instances and keyed by the owning binding.
    private static HashMap referenceNotifiers;

    /**
     * Replaceable through setAmplitudeTarget. Its listeners are held in the static map below.
     */
    protected AmplitudeTarget amplitudeTarget;

    /**
     * A plain HashMap with no synchronisation. The add, remove and change paths that use it assert
     * the owner thread.
     */
    private static HashMap amplitudeTargetNotifiers;

    /**
     * Replaceable through setManualBpm and bound to manualBpmKey.
     */
    protected ManualBpm manualBpm;

    private static HashMap manualBpmNotifiers;

    /**
     * Replaceable through setAnalyzedBpm and bound to analyzedBpmKey.
     */
    protected AnalyzedBpm analyzedBpm;

    private static HashMap analyzedBpmNotifiers;

    /**
     * Replaceable through setUseAnalyzedBpm and bound to useAnalyzedBpmKey.
     */
    protected UseAnalyzedBpm useAnalyzedBpm;

    private static HashMap useAnalyzedBpmNotifiers;

    /**
     * Set only by initialize or readFrom here, with no listener map.
     */
    protected UseAnalyzedRootF0 useAnalyzedRootF0;

    /**
     * Replaceable through setIsAnalyzedBpmAvailable; its listeners sit in the static map below.
     */
    protected IsAnalyzedBpmAvailable isAnalyzedBpmAvailable;

    private static HashMap isAnalyzedBpmAvailableNotifiers;

    /**
     * Replaceable through setIsAnalyzedOnsetsAvailable. Its map is the last of the seven cleared
     * by dispose.
     */
    protected IsAnalyzedOnsetsAvailable isAnalyzedOnsetsAvailable;

    private static HashMap isAnalyzedOnsetsAvailableNotifiers;

    /**
     * This field and the rest below have no setter or listener map in this class and are filled
     * only by initialize or readFrom.
     */
    protected IsAnalyzedRootF0Available isAnalyzedRootF0Available;

    protected IsAnalyzedAmplitudeEnvelopeAvailable isAnalyzedAmplitudeEnvelopeAvailable;

    protected EnsureAnalyzedBpmAvailable ensureAnalyzedBpmAvailable;

    protected OnsetTarget onsetTarget;

    protected EnsureAnalyzedOnsetsAvailable ensureAnalyzedOnsetsAvailable;

    protected EnsureAnalyzedRootF0Available ensureAnalyzedRootF0Available;

    protected EnsureAnalyzedAmplitudeEnvelopeAvailable ensureAnalyzedAmplitudeEnvelopeAvailable;

    protected SampleAnalysisUpdated sampleAnalysisUpdated;

    protected BpmTarget bpmTarget;

    /**
     * Typed as the general ValueTarget, like its factory and getter.
     */
    protected ValueTarget sampleWaveformUpdated;

}
