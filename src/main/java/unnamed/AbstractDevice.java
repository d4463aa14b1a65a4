/*
 * Abstract base for a device node that holds fifty-eight property slots. A subclass factory method
 * builds each slot, and each slot is then attached to this device under a descriptor taken from
 * getConstants(). The createFields override fills and attaches every slot up front. source reads a
 * document through the parent class, then builds and attaches any slot that is still null. After
 * either path returns normally, every getter yields a non-null attached property. Copying in its
 * three forms (copyHolder, copyTarget, clone) goes through getSelf and ObjectCopier, and both
 * metadata getters return the same constants object used for attaching.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;
import com.drarovan.ramona.serial.DocumentReader;

/**
 * Subclasses supply one factory per slot. A factory that returns null makes the attach call that
 * follows throw a NullPointerException, so each factory must return a non-null property for the
 * device to finish filling.
 */
public abstract class AbstractDevice extends MetadataHolder implements DeviceNode {

  /**
   * Every slot below starts as null until createFields or source assigns it. The getters return
   * these fields directly, so calling one before either method has run yields null.
   */
  protected VolumeProperty volume;
  protected PanProperty pan;
  protected MuteProperty mute;
  protected SoloProperty solo;
  protected ArmProperty arm;
  protected SendProperty send;
  protected ModulationProperty modulation;
  protected FilterProperty filter;
  protected EnvelopeProperty envelope;
  protected OscillatorProperty oscillator;
  protected LfoProperty lfo;
  protected TrackBankProperty trackBank;
  /**
   * sampleRate, bufferSize, tempo, transport and cursor all share the SettingProperty type. They
   * differ only by the factory that builds them and the descriptor they are attached under, so a
   * mix-up between them is not caught by the compiler.
   */
  protected SettingProperty sampleRate;
  protected SettingProperty bufferSize;
  protected LatencyProperty latency;
  protected GainProperty gain;
  protected SettingProperty tempo;
  protected SettingProperty transport;
  protected SettingProperty cursor;
  /**
   * scroll, zoom and pitch share RangeProperty, so assigning the wrong factory result to one of
   * them still compiles.
   */
  protected RangeProperty scroll;
  protected RangeProperty zoom;
  protected RangeProperty pitch;
  /**
   * velocity shares LevelProperty with limiter further down, and is distinguished only by factory
   * and descriptor.
   */
  protected LevelProperty velocity;
  protected ToneProperty brightness;
  protected ToneProperty resonance;
  protected ReverbProperty reverb;
  protected DelayProperty delay;
  protected ChorusProperty chorus;
  protected DistortionProperty distortion;
  protected CompressorProperty compressor;
  protected LevelProperty limiter;
  protected EqualizerProperty equalizer;
  /**
   * noiseGate, panorama and tremolo are all typed EffectProperty.
   */
  protected EffectProperty noiseGate;
  protected EffectProperty panorama;
  protected EffectProperty tremolo;
  protected VibratoProperty vibrato;
  protected PhaserProperty phaser;
  protected FlangerProperty flanger;
  protected WahProperty wah;
  protected RotaryProperty rotary;
  protected RingModProperty ringMod;
  protected BitCrusherProperty bitCrusher;
  protected SaturatorProperty saturator;
  /**
   * The field is named transientShaper, but its factory, descriptor and getter use the name
   * transient, which is a reserved word in Java and cannot name a field.
   */
  protected TransientProperty transientShaper;
  /**
   * sidechain, meter, peakHold, rmsLevel and clipIndicator are five slots of the same
   * MeterProperty type.
   */
  protected MeterProperty sidechain;
  protected MeterProperty meter;
  protected MeterProperty peakHold;
  protected MeterProperty rmsLevel;
  protected MeterProperty clipIndicator;
  protected AutomationProperty automation;
  /**
   * lanes and clips share CollectionProperty and are told apart only by their descriptors.
   */
  protected CollectionProperty lanes;
  protected CollectionProperty clips;
  protected ScenesProperty scenes;
  protected SelectionProperty selection;
  protected MarkersProperty markers;
  protected LoopsProperty loops;
  protected PlayheadProperty playhead;
  protected UndoProperty undo;

  /**
   * Performs no setup; every slot stays null until createFields or source runs.
   */
  protected AbstractDevice() {
  }

  /**
   * Empty and final, so subclasses cannot override it; per-slot setup belongs in the factory
   * methods instead.
   */
  protected final void init() {
  }

  @Override
  protected void createFields() {
    // The parent's fields are created before any subclass factory below is called.
    super.createFields();
    // First pass: assignments only, with no attaching. By the time the first attach runs, all
    // fifty-eight fields have been assigned. Adding a slot needs a line here, a matching line in
    // the attach pass, and a null check in source.
    volume = createVolume();
    pan = createPan();
    mute = createMute();
    solo = createSolo();
    arm = createArm();
    send = createSend();
    modulation = createModulation();
    filter = createFilter();
    envelope = createEnvelope();
    oscillator = createOscillator();
    lfo = createLfo();
    trackBank = createTrackBank();
    sampleRate = createSampleRate();
    bufferSize = createBufferSize();
    latency = createLatency();
    gain = createGain();
    tempo = createTempo();
    transport = createTransport();
    cursor = createCursor();
    scroll = createScroll();
    zoom = createZoom();
    pitch = createPitch();
    velocity = createVelocity();
    brightness = createBrightness();
    resonance = createResonance();
    reverb = createReverb();
    delay = createDelay();
    chorus = createChorus();
    distortion = createDistortion();
    compressor = createCompressor();
    limiter = createLimiter();
    equalizer = createEqualizer();
    noiseGate = createNoiseGate();
    panorama = createPanorama();
    tremolo = createTremolo();
    vibrato = createVibrato();
    phaser = createPhaser();
    flanger = createFlanger();
    wah = createWah();
    rotary = createRotary();
    ringMod = createRingMod();
    bitCrusher = createBitCrusher();
    saturator = createSaturator();
    transientShaper = createTransient();
    sidechain = createSidechain();
    meter = createMeter();
    peakHold = createPeakHold();
    rmsLevel = createRmsLevel();
    clipIndicator = createClipIndicator();
    automation = createAutomation();
    lanes = createLanes();
    clips = createClips();
    scenes = createScenes();
    selection = createSelection();
    markers = createMarkers();
    loops = createLoops();
    playhead = createPlayhead();
    undo = createUndo();

    // Second pass: each attach receives the matching descriptor from getConstants() and this
    // device. A null factory result surfaces here as a NullPointerException, leaving earlier slots
    // attached and later ones assigned but not attached.
    volume.attach(getConstants().volumeField(), this);
    pan.attach(getConstants().panField(), this);
    mute.attach(getConstants().muteField(), this);
    solo.attach(getConstants().soloField(), this);
    arm.attach(getConstants().armField(), this);
    send.attach(getConstants().sendField(), this);
    modulation.attach(getConstants().modulationField(), this);
    filter.attach(getConstants().filterField(), this);
    envelope.attach(getConstants().envelopeField(), this);
    oscillator.attach(getConstants().oscillatorField(), this);
    lfo.attach(getConstants().lfoField(), this);
    trackBank.attach(getConstants().trackBankField(), this);
    sampleRate.attach(getConstants().sampleRateField(), this);
    bufferSize.attach(getConstants().bufferSizeField(), this);
    latency.attach(getConstants().latencyField(), this);
    gain.attach(getConstants().gainField(), this);
    tempo.attach(getConstants().tempoField(), this);
    transport.attach(getConstants().transportField(), this);
    cursor.attach(getConstants().cursorField(), this);
    scroll.attach(getConstants().scrollField(), this);
    zoom.attach(getConstants().zoomField(), this);
    pitch.attach(getConstants().pitchField(), this);
    velocity.attach(getConstants().velocityField(), this);
    brightness.attach(getConstants().brightnessField(), this);
    resonance.attach(getConstants().resonanceField(), this);
    reverb.attach(getConstants().reverbField(), this);
    delay.attach(getConstants().delayField(), this);
    chorus.attach(getConstants().chorusField(), this);
    distortion.attach(getConstants().distortionField(), this);
    compressor.attach(getConstants().compressorField(), this);
    limiter.attach(getConstants().limiterField(), this);
    equalizer.attach(getConstants().equalizerField(), this);
    noiseGate.attach(getConstants().noiseGateField(), this);
    panorama.attach(getConstants().panoramaField(), this);
    tremolo.attach(getConstants().tremoloField(), this);
    vibrato.attach(getConstants().vibratoField(), this);
    phaser.attach(getConstants().phaserField(), this);
    flanger.attach(getConstants().flangerField(), this);
    wah.attach(getConstants().wahField(), this);
    rotary.attach(getConstants().rotaryField(), this);
    ringMod.attach(getConstants().ringModField(), this);
    bitCrusher.attach(getConstants().bitCrusherField(), this);
    saturator.attach(getConstants().saturatorField(), this);
    // transientShaper pairs with transientField, matching the createTransient factory.
    transientShaper.attach(getConstants().transientField(), this);
    sidechain.attach(getConstants().sidechainField(), this);
    meter.attach(getConstants().meterField(), this);
    peakHold.attach(getConstants().peakHoldField(), this);
    rmsLevel.attach(getConstants().rmsLevelField(), this);
    clipIndicator.attach(getConstants().clipIndicatorField(), this);
    automation.attach(getConstants().automationField(), this);
    lanes.attach(getConstants().lanesField(), this);
    clips.attach(getConstants().clipsField(), this);
    scenes.attach(getConstants().scenesField(), this);
    selection.attach(getConstants().selectionField(), this);
    markers.attach(getConstants().markersField(), this);
    loops.attach(getConstants().loopsField(), this);
    playhead.attach(getConstants().playheadField(), this);
    // After this line every slot is assigned and attached once. source later skips any slot that
    // is non-null after its read.
    undo.attach(getConstants().undoField(), this);
  }

  /**
   * Called from createFields, and from source when this slot is null after reading; either path
   * attaches the result right after the call.
   */
  protected abstract VolumeProperty createVolume();

  protected abstract PanProperty createPan();

  protected abstract MuteProperty createMute();

  protected abstract SoloProperty createSolo();

  protected abstract ArmProperty createArm();

  protected abstract SendProperty createSend();

  protected abstract ModulationProperty createModulation();

  protected abstract FilterProperty createFilter();

  protected abstract EnvelopeProperty createEnvelope();

  protected abstract OscillatorProperty createOscillator();

  protected abstract LfoProperty createLfo();

  protected abstract TrackBankProperty createTrackBank();

  /**
   * Five separate factories return SettingProperty. Each result goes into its own slot and is
   * attached under its own descriptor, so one instance shared between two of them would be
   * attached twice.
   */
  protected abstract SettingProperty createSampleRate();

  protected abstract SettingProperty createBufferSize();

  protected abstract LatencyProperty createLatency();

  protected abstract GainProperty createGain();

  protected abstract SettingProperty createTempo();

  protected abstract SettingProperty createTransport();

  protected abstract SettingProperty createCursor();

  protected abstract RangeProperty createScroll();

  protected abstract RangeProperty createZoom();

  protected abstract RangeProperty createPitch();

  protected abstract LevelProperty createVelocity();

  protected abstract ToneProperty createBrightness();

  protected abstract ToneProperty createResonance();

  protected abstract ReverbProperty createReverb();

  protected abstract DelayProperty createDelay();

  protected abstract ChorusProperty createChorus();

  protected abstract DistortionProperty createDistortion();

  protected abstract CompressorProperty createCompressor();

  protected abstract LevelProperty createLimiter();

  protected abstract EqualizerProperty createEqualizer();

  protected abstract EffectProperty createNoiseGate();

  protected abstract EffectProperty createPanorama();

  protected abstract EffectProperty createTremolo();

  protected abstract VibratoProperty createVibrato();

  protected abstract PhaserProperty createPhaser();

  protected abstract FlangerProperty createFlanger();

  protected abstract WahProperty createWah();

  protected abstract RotaryProperty createRotary();

  protected abstract RingModProperty createRingMod();

  protected abstract BitCrusherProperty createBitCrusher();

  protected abstract SaturatorProperty createSaturator();

  /**
   * Fills the transientShaper field despite the shorter name.
   */
  protected abstract TransientProperty createTransient();

  protected abstract MeterProperty createSidechain();

  protected abstract MeterProperty createMeter();

  protected abstract MeterProperty createPeakHold();

  protected abstract MeterProperty createRmsLevel();

  protected abstract MeterProperty createClipIndicator();

  protected abstract AutomationProperty createAutomation();

  protected abstract CollectionProperty createLanes();

  protected abstract CollectionProperty createClips();

  protected abstract ScenesProperty createScenes();

  protected abstract SelectionProperty createSelection();

  protected abstract MarkersProperty createMarkers();

  protected abstract LoopsProperty createLoops();

  protected abstract PlayheadProperty createPlayhead();

  protected abstract UndoProperty createUndo();

  // Fields absent from the read document are created and attached afterwards.
  @Override
  public void source(DocumentReader reader) throws InvalidDocumentException {
    // Reading happens first. If it throws InvalidDocumentException, nothing below runs, and the
    // exception reaches the caller with whichever slots the read left assigned.
    super.source(reader);
    // Each check replaces only a null slot, so a property that is already set keeps its value and
    // is not attached again here. Example: if only volume and pan are non-null after the read,
    // those two are kept and the other fifty-six are built and attached here.
    if (volume == null) {
      volume = createVolume();
      // Creation and attaching happen together per slot here, unlike the two passes in
      // createFields, so this slot is attached before the next null slot is built.
      volume.attach(getConstants().volumeField(), this);
    }
    if (pan == null) {
      pan = createPan();
      pan.attach(getConstants().panField(), this);
    }
    if (mute == null) {
      mute = createMute();
      mute.attach(getConstants().muteField(), this);
    }
    if (solo == null) {
      solo = createSolo();
      solo.attach(getConstants().soloField(), this);
    }
    if (arm == null) {
      arm = createArm();
      arm.attach(getConstants().armField(), this);
    }
    if (send == null) {
      send = createSend();
      send.attach(getConstants().sendField(), this);
    }
    if (modulation == null) {
      modulation = createModulation();
      modulation.attach(getConstants().modulationField(), this);
    }
    if (filter == null) {
      filter = createFilter();
      filter.attach(getConstants().filterField(), this);
    }
    if (envelope == null) {
      envelope = createEnvelope();
      envelope.attach(getConstants().envelopeField(), this);
    }
    if (oscillator == null) {
      oscillator = createOscillator();
      oscillator.attach(getConstants().oscillatorField(), this);
    }
    if (lfo == null) {
      lfo = createLfo();
      lfo.attach(getConstants().lfoField(), this);
    }
    if (trackBank == null) {
      trackBank = createTrackBank();
      trackBank.attach(getConstants().trackBankField(), this);
    }
    if (sampleRate == null) {
      sampleRate = createSampleRate();
      sampleRate.attach(getConstants().sampleRateField(), this);
    }
    if (bufferSize == null) {
      bufferSize = createBufferSize();
      bufferSize.attach(getConstants().bufferSizeField(), this);
    }
    if (latency == null) {
      latency = createLatency();
      latency.attach(getConstants().latencyField(), this);
    }
    if (gain == null) {
      gain = createGain();
      gain.attach(getConstants().gainField(), this);
    }
    if (tempo == null) {
      tempo = createTempo();
      tempo.attach(getConstants().tempoField(), this);
    }
    if (transport == null) {
      transport = createTransport();
      transport.attach(getConstants().transportField(), this);
    }
    if (cursor == null) {
      cursor = createCursor();
      cursor.attach(getConstants().cursorField(), this);
    }
    if (scroll == null) {
      scroll = createScroll();
      scroll.attach(getConstants().scrollField(), this);
    }
    if (zoom == null) {
      zoom = createZoom();
      zoom.attach(getConstants().zoomField(), this);
    }
    if (pitch == null) {
      pitch = createPitch();
      pitch.attach(getConstants().pitchField(), this);
    }
    if (velocity == null) {
      velocity = createVelocity();
      velocity.attach(getConstants().velocityField(), this);
    }
    if (brightness == null) {
      brightness = createBrightness();
      brightness.attach(getConstants().brightnessField(), this);
    }
    if (resonance == null) {
      resonance = createResonance();
      resonance.attach(getConstants().resonanceField(), this);
    }
    if (reverb == null) {
      reverb = createReverb();
      reverb.attach(getConstants().reverbField(), this);
    }
    if (delay == null) {
      delay = createDelay();
      delay.attach(getConstants().delayField(), this);
    }
    if (chorus == null) {
      chorus = createChorus();
      chorus.attach(getConstants().chorusField(), this);
    }
    if (distortion == null) {
      distortion = createDistortion();
      distortion.attach(getConstants().distortionField(), this);
    }
    if (compressor == null) {
      compressor = createCompressor();
      compressor.attach(getConstants().compressorField(), this);
    }
    if (limiter == null) {
      limiter = createLimiter();
      limiter.attach(getConstants().limiterField(), this);
    }
    if (equalizer == null) {
      equalizer = createEqualizer();
      equalizer.attach(getConstants().equalizerField(), this);
    }
    if (noiseGate == null) {
      noiseGate = createNoiseGate();
      noiseGate.attach(getConstants().noiseGateField(), this);
    }
    if (panorama == null) {
      panorama = createPanorama();
      panorama.attach(getConstants().panoramaField(), this);
    }
    if (tremolo == null) {
      tremolo = createTremolo();
      tremolo.attach(getConstants().tremoloField(), this);
    }
    if (vibrato == null) {
      vibrato = createVibrato();
      vibrato.attach(getConstants().vibratoField(), this);
    }
    if (phaser == null) {
      phaser = createPhaser();
      phaser.attach(getConstants().phaserField(), this);
    }
    if (flanger == null) {
      flanger = createFlanger();
      flanger.attach(getConstants().flangerField(), this);
    }
    if (wah == null) {
      wah = createWah();
      wah.attach(getConstants().wahField(), this);
    }
    if (rotary == null) {
      rotary = createRotary();
      rotary.attach(getConstants().rotaryField(), this);
    }
    if (ringMod == null) {
      ringMod = createRingMod();
      ringMod.attach(getConstants().ringModField(), this);
    }
    if (bitCrusher == null) {
      bitCrusher = createBitCrusher();
      bitCrusher.attach(getConstants().bitCrusherField(), this);
    }
    if (saturator == null) {
      saturator = createSaturator();
      saturator.attach(getConstants().saturatorField(), this);
    }
    // Null check on transientShaper, filled through createTransient and transientField.
    if (transientShaper == null) {
      transientShaper = createTransient();
      transientShaper.attach(getConstants().transientField(), this);
    }
    if (sidechain == null) {
      sidechain = createSidechain();
      sidechain.attach(getConstants().sidechainField(), this);
    }
    if (meter == null) {
      meter = createMeter();
      meter.attach(getConstants().meterField(), this);
    }
    if (peakHold == null) {
      peakHold = createPeakHold();
      peakHold.attach(getConstants().peakHoldField(), this);
    }
    if (rmsLevel == null) {
      rmsLevel = createRmsLevel();
      rmsLevel.attach(getConstants().rmsLevelField(), this);
    }
    if (clipIndicator == null) {
      clipIndicator = createClipIndicator();
      clipIndicator.attach(getConstants().clipIndicatorField(), this);
    }
    if (automation == null) {
      automation = createAutomation();
      automation.attach(getConstants().automationField(), this);
    }
    if (lanes == null) {
      lanes = createLanes();
      lanes.attach(getConstants().lanesField(), this);
    }
    if (clips == null) {
      clips = createClips();
      clips.attach(getConstants().clipsField(), this);
    }
    if (scenes == null) {
      scenes = createScenes();
      scenes.attach(getConstants().scenesField(), this);
    }
    if (selection == null) {
      selection = createSelection();
      selection.attach(getConstants().selectionField(), this);
    }
    if (markers == null) {
      markers = createMarkers();
      markers.attach(getConstants().markersField(), this);
    }
    if (loops == null) {
      loops = createLoops();
      loops.attach(getConstants().loopsField(), this);
    }
    if (playhead == null) {
      playhead = createPlayhead();
      playhead.attach(getConstants().playheadField(), this);
    }
    // This is the last of the fifty-eight checks. After a normal return every slot is non-null,
    // because a null factory result would already have thrown at its attach call.
    if (undo == null) {
      undo = createUndo();
      undo.attach(getConstants().undoField(), this);
    }
  }

  /**
   * Returns whatever ObjectCopier.instance().copy produces for this device, cast to
   * AbstractDevice; a result of any other type throws ClassCastException here. copyHolder,
   * copyTarget and clone all call this method, so changing it changes all three together.
   */
  public AbstractDevice getSelf() {
    return (AbstractDevice) ObjectCopier.instance().copy((AbstractDevice) this);
  }

  /**
   * Supplies the descriptors for every attach call in createFields and source and for both
   * metadata getters. Because it is public and not final, a subclass override changes all of them
   * at once; without an override, every device returns the same static INSTANCE.
   */
  public DeviceConstants getConstants() {
    return DeviceConstants.INSTANCE;
  }

  /**
   * Returns the stored slot itself, not a copy; it is null only before createFields or source has
   * assigned it.
   */
  public VolumeProperty getVolume() {
    return volume;
  }

  public PanProperty getPan() {
    return pan;
  }

  public MuteProperty getMute() {
    return mute;
  }

  public SoloProperty getSolo() {
    return solo;
  }

  public ArmProperty getArm() {
    return arm;
  }

  public SendProperty getSend() {
    return send;
  }

  public ModulationProperty getModulation() {
    return modulation;
  }

  public FilterProperty getFilter() {
    return filter;
  }

  public EnvelopeProperty getEnvelope() {
    return envelope;
  }

  public OscillatorProperty getOscillator() {
    return oscillator;
  }

  public LfoProperty getLfo() {
    return lfo;
  }

  public TrackBankProperty getTrackBank() {
    return trackBank;
  }

  public SettingProperty getSampleRate() {
    return sampleRate;
  }

  public SettingProperty getBufferSize() {
    return bufferSize;
  }

  public LatencyProperty getLatency() {
    return latency;
  }

  public GainProperty getGain() {
    return gain;
  }

  public SettingProperty getTempo() {
    return tempo;
  }

  public SettingProperty getTransport() {
    return transport;
  }

  public SettingProperty getCursor() {
    return cursor;
  }

  public RangeProperty getScroll() {
    return scroll;
  }

  public RangeProperty getZoom() {
    return zoom;
  }

  public RangeProperty getPitch() {
    return pitch;
  }

  public LevelProperty getVelocity() {
    return velocity;
  }

  public ToneProperty getBrightness() {
    return brightness;
  }

  public ToneProperty getResonance() {
    return resonance;
  }

  public ReverbProperty getReverb() {
    return reverb;
  }

  public DelayProperty getDelay() {
    return delay;
  }

  public ChorusProperty getChorus() {
    return chorus;
  }

  public DistortionProperty getDistortion() {
    return distortion;
  }

  public CompressorProperty getCompressor() {
    return compressor;
  }

  public LevelProperty getLimiter() {
    return limiter;
  }

  public EqualizerProperty getEqualizer() {
    return equalizer;
  }

  public EffectProperty getNoiseGate() {
    return noiseGate;
  }

  public EffectProperty getPanorama() {
    return panorama;
  }

  public EffectProperty getTremolo() {
    return tremolo;
  }

  public VibratoProperty getVibrato() {
    return vibrato;
  }

  public PhaserProperty getPhaser() {
    return phaser;
  }

  public FlangerProperty getFlanger() {
    return flanger;
  }

  public WahProperty getWah() {
    return wah;
  }

  public RotaryProperty getRotary() {
    return rotary;
  }

  public RingModProperty getRingMod() {
    return ringMod;
  }

  public BitCrusherProperty getBitCrusher() {
    return bitCrusher;
  }

  public SaturatorProperty getSaturator() {
    return saturator;
  }

  /**
   * Named after the factory and descriptor rather than the field transientShaper.
   */
  public TransientProperty getTransient() {
    return transientShaper;
  }

  public MeterProperty getSidechain() {
    return sidechain;
  }

  public MeterProperty getMeter() {
    return meter;
  }

  public MeterProperty getPeakHold() {
    return peakHold;
  }

  public MeterProperty getRmsLevel() {
    return rmsLevel;
  }

  public MeterProperty getClipIndicator() {
    return clipIndicator;
  }

  public AutomationProperty getAutomation() {
    return automation;
  }

  public CollectionProperty getLanes() {
    return lanes;
  }

  public CollectionProperty getClips() {
    return clips;
  }

  public ScenesProperty getScenes() {
    return scenes;
  }

  public SelectionProperty getSelection() {
    return selection;
  }

  public MarkersProperty getMarkers() {
    return markers;
  }

  public LoopsProperty getLoops() {
    return loops;
  }

  public PlayheadProperty getPlayhead() {
    return playhead;
  }

  public UndoProperty getUndo() {
    return undo;
  }

  /**
   * The copy comes from ObjectCopier through getSelf, not from a constructor call here.
   */
  @Override
  public MetadataHolder copyHolder() {
    return getSelf();
  }

  /**
   * Returns the constants object, so DeviceConstants must be assignable to HolderMetadata for this
   * to compile. The same object is also returned as TargetMetadata below.
   */
  @Override
  public HolderMetadata getHolderMetadata() {
    return getConstants();
  }

  @Override
  public MetadataTarget copyTarget() {
    return getSelf();
  }

  /**
   * Returns the same object as getHolderMetadata, through getConstants.
   */
  @Override
  public TargetMetadata getTargetMetadata() {
    return getConstants();
  }

  /**
   * Does not call super.clone, so Object's Cloneable check never runs and no
   * CloneNotSupportedException can arise. The result is the ObjectCopier copy from getSelf.
   */
  @Override
  public Object clone() {
    return getSelf();
  }
}
