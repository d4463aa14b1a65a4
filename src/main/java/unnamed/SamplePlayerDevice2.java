/*
 * A sample-player device that declares its parameter set, mirrors channel, stereo and trigger
 * state from an attached engine and source, and parses per-voice playback data from a native
 * buffer. reset, copyFrom and readFrom each bind a listener that pushes a watched value into its
 * target, and listenerHandles records it so that unbinding removes exactly that listener.
 * Attaching a master registers four listener fields on the engine and source, and each
 * notification funnels into syncState. Detaching removes those same instances. fromComponent sets
 * loadingState, which lets setStretchMode accept modes the event sink would reject.
 */
package unnamed;

import com.drarovan.base.platform.NativeBuffer;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.ModeSupport;
import com.drarovan.flt.document.core.master.device.SampleSource;
import com.drarovan.flt.document.core.master.device.ValueRanges;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ValueTarget;
import unnamed.DocumentReader;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class SamplePlayerDevice2 extends SamplerDeviceBase implements ParameterOwner, ComponentPersistable, SampleData {
  /**
   * The constructor is protected, so this factory is how instances are made. The order is
   * initialize (sample summary and state preparation), then reset (name and listener binding). The
   * consistency assertion only runs with assertions enabled.
   */
  public static SamplePlayerDevice2 create() {
    final SamplePlayerDevice2 device = new SamplePlayerDevice2();
    device.initialize();
    device.reset();
    assert Assertions6.isConsistent(device.getDocumentState());
    return device;
  }

  protected void initialize() {
    updateSampleSummary();
    prepareState();
  }

  protected SamplePlayerDevice2() {
  }

  /**
   * bindListener asserts that the watched value is not bound yet. A reset on a device that is
   * already bound therefore needs an unbind first.
   */
  @Override
  public void reset() {
    super.reset();
    setName("Sample Player");
    refreshParameters();
  }

  /**
   * bindListener pushes watchedValue's current value into the target at bind time. Binding after
   * super means the target sees the value as it stands once the copy is done.
   */
  @Override
  public void copyFrom(final MetadataHolder other) {
    super.copyFrom(other);
    refreshParameters();
  }

  /**
   * Same order as copyFrom: the state is read first, then the bind pushes the current watched
   * value into the target.
   */
  @Override
  public void readFrom(final DocumentReader reader) throws InvalidDocumentException {
    super.readFrom(reader);
    refreshParameters();
  }

  /**
   * getWatchedTarget is evaluated on each call, and the listener made in bindListener keeps
   * writing to the target that was current when it was bound.
   */
  private void refreshParameters() {
    bindListener(watchedValue, getWatchedTarget());
  }

  /**
   * Removes the watched-value listener after the superclass teardown. unbindListener asserts that
   * an entry existed.
   */
  @Override
  public void unregisterListener() {
    super.unregisterListener();
    unbindListener(watchedValue);
  }

  /**
   * multiChannel picks both layouts: OCTA when set, otherwise MONO and STEREO. The main output
   * uses stereoLayout only when getChannelCount() is 2. For example, single mode with 2 channels
   * gives STEREO, single mode with 1 channel gives MONO, and multichannel gives OCTA either way.
   * Only single mode adds the gain, pan, filter and amplitude-envelope controls plus the "Is
   * Active" and "Envelope Mod Out" outputs. Multichannel instead adds two signal inputs and three
   * analysis outputs.
   */
  @Override
  protected void createParameters() {
    final ParameterScale layout = multiChannel ? ParameterScale.OCTA : ParameterScale.MONO;
    final ParameterScale stereoLayout = multiChannel ? ParameterScale.OCTA : ParameterScale.STEREO;
    addParameter(NoteInput.create(getParameterContext()));
    addParameter(ModulationInput.create(getParameterContext()));
    addParameter(IntegerParameter.create("Voice Stack Index", null, getParameterContext()));
    final NumberParameter pitch = NumberParameter.create(
      "Pitch",
      NumberRange
        .create(-24, 24, 0, ScaleCurve.PITCH, ScaleCurve.PITCH, DisplayUnit.SEMITONES),
      getParameterContext());
    pitch.setLayout(ParameterScale.MONO);
    addParameter(pitch);
    final NumberParameter pitchMod = NumberParameter.create(
      "Pitchmod",
      NumberRange
        .create(-24, 24, 0, ScaleCurve.PITCH, ScaleCurve.PITCH, DisplayUnit.SEMITONES),
      getParameterContext());
    // Unlike Pitch, which is always MONO, Pitchmod widens to QUAD in multichannel mode.
    pitchMod.setLayout(multiChannel ? ParameterScale.QUAD : ParameterScale.MONO);
    addParameter(pitchMod);
    addParameter(NumberParameter.create("Select", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Sample Start", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Loop Start", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Loop Length", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Speed", ValueRanges.STANDARD.normalized(), getParameterContext()));
    if (!multiChannel) {
      addParameter(
        NumberParameter.create(
          "Voice Gain (pre filter)",
          NumberRange
            .create(0, 2, 1, ScaleCurve.CUBE_ROOT, ScaleCurve.LINEAR, DisplayUnit.DECIBEL),
          getParameterContext()));
      addParameter(NumberParameter.create("Gain", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("Pan", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("Velocity", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(
        NumberParameter.create(
          "RangeDB",
          NumberRange
            .create(0, 60, 30, ScaleCurve.DECIBEL, ScaleCurve.DECIBEL, DisplayUnit.DECIBEL),
          getParameterContext()));
      addParameter(EnumParameter.create("Filter Mode", IntegerRange.create(0, 13, 0), getParameterContext()));
      addParameter(
        NumberParameter
          .create(
            "Filter Key",
            NumberRange.create(0, 127, 0, ScaleCurve.PITCH, ScaleCurve.PITCH, DisplayUnit.SEMITONES),
            getParameterContext()));
      addParameter(
        NumberParameter.create(
          "Filter Frequency",
          NumberRange.create(0, 127, 0, ScaleCurve.PITCH, ScaleCurve.PITCH, DisplayUnit.SEMITONES),
          getParameterContext()));
      addParameter(NumberParameter.create("Filter Keytrack", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("Filter Resonance", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("Filter Gain", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("One Shot Fade in", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("One Shot Fade out", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(
        NumberParameter.create(
          "AEG Attack Time",
          NumberRange
            .create(-3, 1, -3, ScaleCurve.LOG10, ScaleCurve.LINEAR, DisplayUnit.SECONDS),
          getParameterContext()));
      addParameter(
        NumberParameter.create(
          "AEG Hold Time",
          NumberRange
            .create(-3, 1, -3, ScaleCurve.LOG10, ScaleCurve.LINEAR, DisplayUnit.SECONDS),
          getParameterContext()));
      addParameter(
        NumberParameter.create(
          "AEG Decay Time",
          NumberRange
            .create(-2, 1, -1, ScaleCurve.LOG10, ScaleCurve.LINEAR, DisplayUnit.SECONDS),
          getParameterContext()));
      addParameter(
        NumberParameter.create(
          "AEG Release Time",
          NumberRange
            .create(-2, 1, -2, ScaleCurve.LOG10, ScaleCurve.LINEAR, DisplayUnit.SECONDS),
          getParameterContext()));
      addParameter(NumberParameter.create("AEG Sustain Level", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("AEG Attack Curve", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("AEG Decay Curve", ValueRanges.STANDARD.normalized(), getParameterContext()));
      addParameter(NumberParameter.create("AEG Release Curve", ValueRanges.STANDARD.normalized(), getParameterContext()));
    }
    addParameter(NumberParameter.create("Formant", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Grain Size", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Grain Motion", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Repitch Distortion", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Repitch Character", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Cycles Width", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Cycles Harmonic Split", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Cycles Harmonic Fundamental", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Cycles Phase Modulation", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(
      NumberParameter.create("Cycles Phase Modulation Harmonics", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Grain Density Amount", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("Grain Envelope Parameter", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(IntegerParameter.create("Grain Repeats Parameter", null, getParameterContext()));
    addParameter(NumberParameter.create("PVOC Formant Amount", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("PVOC Bend", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("PVOC Qantization Amount", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(NumberParameter.create("PVOC Phase Randomization", ValueRanges.STANDARD.normalized(), getParameterContext()));
    addParameter(IntegerParameter.create("PVOC Reharm Key Signature", null, getParameterContext()));
    if (multiChannel) {
      addParameter(SignalParameter.create("Repitch Vanilla Phase", ParameterScale.OCTA, getParameterContext()));
      addParameter(SignalParameter.create("Grains Trigger", ParameterScale.QUAD, getParameterContext()));
    }
    addOutput(SignalParameter.createMainOutput(
      getChannelCount() == 2 ? stereoLayout : layout,
      getParameterContext()));
    addOutput(GateParameter.createOutput("Gate", getParameterContext()));
    if (!multiChannel) {
      addOutput(SignalParameter.createOutput("Is Active", layout, getParameterContext()));
      addOutput(SignalParameter.createOutput("Envelope Mod Out", layout, getParameterContext()));
    } else {
      addOutput(SignalParameter.createOutput("Analysis Onset Out", layout, getParameterContext()));
      addOutput(
        SignalParameter.createOutput("Analysis Pitch Out", layout, getParameterContext()));
      addOutput(SignalParameter.createOutput(
        "Analysis Amp Envelope Out",
        layout,
        getParameterContext()));
    }
  }

  /**
   * updateActivation runs after super, so it acts on the state the superclass leaves behind.
   */
  @Override
  protected void setEnabledFlag(final boolean enabled) {
    super.setEnabledFlag(enabled);
    updateActivation();
  }

  /**
   * This must call super.getEngineContext. This class's own getEngineContext override returns
   * getEngine(), so an unqualified call would recurse without end. The callers check the result
   * for null.
   */
  public SamplerResourceEditor getEngine() {
    return (SamplerResourceEditor) super.getEngineContext();
  }

  /**
   * The same reasoning as getEngine: getSourceContext is overridden to call this method, so the
   * superclass version is called explicitly.
   */
  public SampleSource getSource() {
    return (SampleSource) super.getSourceContext();
  }

  @Override
  protected void onMasterAttached(
    final EventSink master,
    final Owner2 owner,
    final MetadataHolder holder)
  {
    // Engine listeners are registered only when an engine exists. The source trigger listener also
    // needs analysis support and a present source. The final syncState aligns the device with the
    // engine right away instead of waiting for a change event.
    super.onMasterAttached(master, owner, holder);
    final SamplerResourceEditor engine = getEngine();
    if (engine != null) {
      engine.getEventProperty().addListener(engineEventListener);
      engine.getStateProperty().addListener(engineStateListener);
      engine.setListener(engineListener);
      if (isAnalysisSupported()) {
        final SampleSource source = getSource();
        if (source != null) {
          source.getTriggerProperty().addListener(sourceListener);
        }
      }
      syncState();
    }
  }

  @Override
  protected void onMasterDetached(final EventSink master, final boolean detached) {
    // Mirrors attach by removing the very listener instances that were added. It then syncs once
    // more against the engine if one is still reachable.
    super.onMasterDetached(master, detached);
    final SamplerResourceEditor engine = getEngine();
    if (engine != null) {
      engine.getEventProperty().removeListener(engineEventListener);
      engine.getStateProperty().removeListener(engineStateListener);
      engine.unsetListener(engineListener);
      if (isAnalysisSupported()) {
        final SampleSource source = getSource();
        if (source != null) {
          source.getTriggerProperty().removeListener(sourceListener);
        }
      }
      syncState();
    }
  }

  @Override
  protected void setOnsetProcessing(final boolean enabled) {
    // With no engine, nothing changes, not even the device's own flag. Otherwise the device flag
    // and the engine's onset analysis both change between recordAction and commitAction.
    final SamplerResourceEditor engine = getEngine();
    if (engine != null) {
      recordAction("Set onset processing for spectral mode");
      super.setOnsetProcessing(enabled);
      engine.setOnsetAnalysis(enabled);
      commitAction();
    }
  }

  @Override
  protected void setStretchMode(final StretchMode mode) {
    // While a stored state is being applied, any mode is accepted.
    if (!loadingState && !isSupportedMode(mode)) return;
    super.setStretchMode(mode);
  }

  @Override
  protected void setAnalysisOutputEnabled(final boolean enabled) {
    // Nothing happens without analysis support or an engine. Media counts as usable only if it is
    // present, available, not GeneratedMedia and not a placeholder ProxyMedia. Null media fails
    // the first test, and instanceof on null is false, so the later checks cannot throw.
    if (isAnalysisSupported()) {
      final SamplerResourceEditor engine = getEngine();
      if (engine != null) {
        boolean isSpectrals = true;
        final SampleMedia media = engine.getMedia();
        if (media == null || media.isUnavailable()) {
          isSpectrals = false;
        }

        if (media instanceof GeneratedMedia) {
          isSpectrals = false;
        }

        if (media instanceof ProxyMedia proxy) {
          if (proxy.isPlaceholder()) {
            isSpectrals = false;
          }
        }
        // With usable media, the device flag and the engine's onset, pitch and envelope analysis
        // all follow the request inside one recordAction/commitAction pair.
        if (isSpectrals) {
          recordAction("Set Analysis Output enabled");
          super.setAnalysisOutputEnabled(enabled);
          engine.setOnsetAnalysis(enabled);
          engine.setPitchAnalysis(enabled);
          engine.setEnvelopeAnalysis(enabled);
          commitAction();
        }
        else {
          // Unusable media forces the device flag off whatever was requested and leaves the
          // engine's analysis settings untouched. For example, enabling with a placeholder proxy
          // stores false.
          super.setAnalysisOutputEnabled(false);
        }
      }
    }
  }

  /**
   * Accepts every mode when there is no event sink or no ModeSupport. Only a present ModeSupport
   * can reject a mode.
   */
  private boolean isSupportedMode(final StretchMode mode) {
    final EventSink sink = getEventSink();
    if (sink == null) return true;
    final ModeSupport support = sink.getModeSupport();
    if (support == null) return true;
    return support.supports(mode);
  }

  @Override
  public ComponentHost createComponentHost(final ComponentContext context) {
    // The context is not used; the host wraps this device itself.
    return SamplerComponent.of(this);
  }

  /**
   * loadingState is set before the first setter and cleared in finally, so the device leaves
   * loading mode even if a setter or the cast throws. A host whose SamplerComponent lookup yields
   * another type fails the cast with ClassCastException, which is not an InvalidDocumentException.
   * The stretch mode is applied last, after every other setting.
   */
  @Override
  public void fromComponent(final ComponentHost host, final ComponentIoContext context) throws InvalidDocumentException {
    try {
      loadingState = true;
      final SamplerComponent component = (SamplerComponent) host.get(SamplerComponent.class);

      setRepitchMode(component.getRepitchMode());
      setLooping(component.isLooping());
      setReverse(component.isReverse());
      setBendMode(component.getBendMode());
      setKeyTracking(component.isKeyTracking());
      setRootKey(component.getRootKey());
      setGrainDirection(component.getGrainDirection());
      setGrainSync(component.isGrainSync());
      setFormantPreserved(component.isFormantPreserved());
      setFreeze(component.isFreeze());
      setCyclesMode(component.getCyclesMode());
      setPhaseLocked(component.isPhaseLocked());
      setQuantization(component.getQuantization());
      setHarmonicLock(component.isHarmonicLock());
      setOnsetThreshold(component.getOnsetThreshold());
      setLegato(component.isLegato());
      setGrainDensity(component.getGrainDensity());
      setEnvelopeSettings(component.getEnvelopeSettings());
      setEnvelopeType(component.getEnvelopeType());
      setOneShot(component.isOneShot());
      setMonoMode(component.isMonoMode());
      setAnalysisFollow(component.isAnalysisFollow());
      selectStretchMode(component.getStretchMode());

    } finally {
      loadingState = false;
    }
  }

  @Override
  public void toComponent(final ComponentHost host, final ComponentIoContext context) {

  }

  /**
   * Applies fixed defaults without setting loadingState, so the final REPITCH stretch mode still
   * goes through the sink's support check. Analysis follow is only touched when analysis is
   * supported.
   */
  @Override
  public void resetDefaults() {
    setRepitchMode(RepitchMode.CLEAN);
    setLooping(false);
    setReverse(false);
    setBendMode(BendMode.BEND);
    setKeyTracking(false);
    setRootKey(64);
    setGrainDirection(GrainDirection.PLAYHEAD_DIRECTION);
    setGrainSync(false);
    setFormantPreserved(true);
    setFreeze(false);
    setCyclesMode(CyclesMode.CLEAN);
    setPhaseLocked(true);
    setQuantization(QuantizationMode.UNQUANTIZED);
    setHarmonicLock(false);
    setLegato(false);
    setGrainDensity(0.8);
    setEnvelopeType(EnvelopeType.AHDSR);
    setOneShot(false);
    setMonoMode(false);
    if (isAnalysisSupported()) {
      setAnalysisFollow(false);
    }
    selectStretchMode(StretchMode.REPITCH);
  }

  @Override
  protected DeviceState getDefaultState() {
    return DeviceState.defaults();
  }

  private static int getMaxVoices() {
    return 128;
  }

  private static int getBlockSize() {
    return 512;
  }

  /**
   * One voice slot: a 28-unit header of seven 4-unit values (position, start, length, range low,
   * range high, state, band count) plus a 512-unit block that holds four 32-entry float arrays (4
   * × 32 × 4 = 512). That gives 540 in all.
   */
  private static int getVoiceRecordSize() {
    return 28 + getBlockSize();
  }

  /**
   * 540 × 128 = 69120, the whole area that readVoiceData walks and writeVoiceData fills.
   */
  @Override
  public int getVoiceDataSize() {
    return getVoiceRecordSize() * getMaxVoices();
  }

  @Override
  public int getExtraSize() {
    return 0;
  }

  @Override
  public void setVoiceCount(final int count) {
    applyVoiceCount(count);
  }

  /**
   * The table is allocated once with 128 fresh VoiceInfo entries and reused on later reads. Each
   * slot is consumed in full whatever its content, which keeps the buffer aligned to the start of
   * the next slot.
   */
  @Override
  public void readVoiceData(final NativeBuffer buffer) {
    if (voices.entries == null) {
      voices.entries = new VoiceInfo[getMaxVoices()];
      for (int i = 0; i < getMaxVoices(); ++i) voices.entries[i] = new VoiceInfo();
    }

    // Every slot is a fixed-size record; a leading value of -1 or less marks an unused slot.
    int i = 0;
    for (int slot = 0; slot < getMaxVoices(); ++slot) {
      float f = buffer.readFloat();
      // A used slot stores position, start and length, then the range pair, swapped if needed so
      // that rangeLow ≤ rangeHigh. For example, a low of 0.7 and a high of 0.2 are stored as 0.2
      // and 0.7.
      if (f > -1) {
        final float start = buffer.readFloat();
        final float len = buffer.readFloat();

        voices.entries[i].position = f;
        voices.entries[i].start = start;
        voices.entries[i].length = len;

        float low = buffer.readFloat();
        float high = buffer.readFloat();
        if (low > high) {
          final float temp = low;
          low = high;
          high = temp;
        }
        voices.entries[i].rangeLow = low;
        voices.entries[i].rangeHigh = high;

        final int state = buffer.readInt();
        voices.entries[i].state = state;

        final int bandCount = buffer.readInt();
        voices.entries[i].bandCount = bandCount;

        // With a positive band count, all four 32-value arrays are read in full (128 values, 512
        // units) whatever the count is. With zero or a negative count, the block is skipped and
        // the arrays keep their earlier contents.
        if (bandCount > 0) {
          for (int i4 = 0; i4 < 32; ++i4) {
            f = buffer.readFloat();
            voices.entries[i].amplitudes[i4] = f;
          }

          for (int i4 = 0; i4 < 32; ++i4) {
            f = buffer.readFloat();
            voices.entries[i].frequencies[i4] = f;
          }

          for (int i4 = 0; i4 < 32; ++i4) {
            f = buffer.readFloat();
            voices.entries[i].phases[i4] = f;
          }

          for (int i4 = 0; i4 < 32; ++i4) {
            f = buffer.readFloat();
            voices.entries[i].weights[i4] = f;
          }
        } else {
          buffer.skip(getBlockSize());
        }
      } else {
        voices.entries[i].position = -1;

        final int jump = getVoiceRecordSize() - 4;
        buffer.skip(jump);
      }
      // i advances for every slot, used or not, so each entry matches its slot's place in the
      // buffer and i ends at 128.
      ++i;
    }

    assert Assertions6.check(i >= 0);
    assert Assertions6.check(i <= getMaxVoices());

    voices.count = i;
    setVoiceDataPending(false);
  }

  @Override
  public void collectBindings(final Consumer consumer) {
    super.collectBindings(consumer);
    final ControlBinding binding = ControlBinding.create();
    binding.attach((ControlOwner) this);
    consumer.accept(binding);
  }

  @Override
  public int getVoiceCount() {
    return voices.count;
  }

  @Override
  public VoiceInfo getVoice(int i) {
    return voices.entries[i];
  }

  @Override
  public void writeVoiceData(final NativeBuffer buffer) {
    for (int i = 0; i < getVoiceDataSize(); i += 4) buffer.writeInt(-1);
  }

  @Override
  public void clearState() {
  }

  /**
   * Unbinds before super and rebinds after it, so the target picks up the watched value as it
   * stands after super runs. Unbinding first keeps bindListener's no-duplicate assertion
   * satisfied.
   */
  @Override
  protected void onUnbind(final ObservableValue value) {
    unbindListener(watchedValue);
    super.onUnbind(value);
    bindListener(watchedValue, getWatchedTarget());
  }

  /**
   * Removing the entry from listenerHandles returns the exact instance that bindListener added,
   * which removeListener needs. A missing entry trips the assertion, and with assertions off it is
   * simply ignored.
   */
  private void unbindListener(final ObservableValue value) {
    final ValueListener3 listener = (ValueListener3) listenerHandles.remove(value);
    assert Assertions6.check(listener != null);
    if (listener != null) value.removeListener(listener);
  }

  /**
   * The target receives the current value at once, then the new value of each change event. Both
   * are cast to Double, so the observable must carry Double values. A null observable is asserted
   * against and otherwise skipped.
   */
  private void bindListener(final ObservableValue value, final ValueTarget target) {
    assert Assertions6.check(value != null);
    if (value != null) {
      assert Assertions6.check(!listenerHandles.containsKey(value));
      final ValueListener3 listener = event -> bindValueChanged(target, (ValueChangeEvent) event);
      target.setValue((Double) value.getValue());
      value.addListener(listener);
      listenerHandles.put(value, listener);
    }
  }

  /**
   * Maps each bound observable to its listener, with at most one entry per observable as the
   * assertions in bindListener and unbindListener require.
   */
  private final Map listenerHandles = new HashMap();

  /**
   * The device follows the engine, never the reverse: channel mode and stereo are written only
   * when they differ. getEngine() is used without a null check, so an engine must be attached,
   * which holds on the listener paths because they are only registered when one exists. With
   * analysis support and a source present, the trigger mode becomes EXTERNAL_TRIGGER when the
   * source has a trigger source and INTERNAL_TRIGGER otherwise.
   */
  void syncState() {
    int mode = getChannelMode();
    int engineMode = getEngine().getChannelMode();
    if (mode != engineMode) {
      setChannelMode(engineMode);
    }
    boolean stereo = isStereo();
    boolean engineStereo = getEngine().isStereo();
    if (stereo != engineStereo) {
      setStereo(engineStereo);
    }

    if (isAnalysisSupported()) {
      SampleSource source = getSource();
      if (source != null) {
        if (source.getTriggerSource() != null) {
          if (getTriggerMode() != TriggerMode.EXTERNAL_TRIGGER) {
            setTriggerMode(TriggerMode.EXTERNAL_TRIGGER);
          }
        } else if (getTriggerMode() != TriggerMode.INTERNAL_TRIGGER) {
          setTriggerMode(TriggerMode.INTERNAL_TRIGGER);
        }
      }
    }
  }

  /**
   * Context lookups go through the typed getters, which in turn read the superclass's contexts
   * directly.
   */
  @Override
  public LookupContext getSourceContext() {
    return getSource();
  }

  @Override
  public LookupContext getEngineContext() {
    return getEngine();
  }

  /**
   * These are kept in fields so that the instances passed to addListener on attach are the same
   * ones passed to removeListener on detach. All four only call syncState.
   */
  private ValueListener3 engineListener = event -> engineChanged((ValueChangeEvent) event);

  private ValueListener3 engineEventListener = event -> engineEventChanged((ValueChangeEvent) event);

  private ValueListener3 engineStateListener = event -> engineStateChanged((ValueChangeEvent) event);

  private ValueListener3 sourceListener = event -> sourceChanged((ValueChangeEvent) event);

  private void sourceChanged(final ValueChangeEvent event) {
    syncState();
  }

  private void engineStateChanged(final ValueChangeEvent event) {
    syncState();
  }

  private void engineEventChanged(final ValueChangeEvent event) {
    syncState();
  }

  private void engineChanged(final ValueChangeEvent event) {
    syncState();
  }

  /**
   * Static, so each bound listener captures only its target and not the device.
   */
  private static void bindValueChanged(final ValueTarget target, final ValueChangeEvent event) {
    target.setValue((Double) event.getNewValue());
  }

  /**
   * Filled by readVoiceData and read by getVoiceCount and getVoice.
   */
  private VoiceTable voices = new VoiceTable(this);

  /**
   * True only while fromComponent runs. setStretchMode skips its support check while it is set.
   */
  private boolean loadingState = false;
}
