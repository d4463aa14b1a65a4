/*
 * Declares the sample player atom type's parameters and routes typed parameter reads, writes and
 * observer calls to the matching members of a SamplePlayerDevice2 atom. There is one shared
 * INSTANCE. Each lazy getter builds one static descriptor on its first call, passing a name, a
 * numeric id, INSTANCE as owner and default values. collectParameters then gathers those
 * descriptors after the superclass's own. The dispatch overrides switch on the numeric id: a
 * matching case calls the atom's field, getter, update, set or observer member and returns, and
 * any other id goes to the same method of AtomType. Each descriptor's hex id must therefore equal
 * a case label; for zone_to_observe, 0x4116 is 16662.
 */
package unnamed;

import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import java.util.List;

/**
 * Atom type of the sample player: declares its parameters and dispatches parameter access by id.
 */
public class SamplePlayerDevice extends AtomType<SamplePlayerDevice2> {
  /**
   * The only instance, since the constructor is private, and the owner passed to every descriptor
   * built below. It is created before the later static fields run their explicit null
   * initializers. Anything those fields held during this construction is therefore reset to null
   * and rebuilt on the next getter call.
   */
  public static final SamplePlayerDevice INSTANCE = new SamplePlayerDevice();

  /**
   * Private, so INSTANCE is the sole object of this type. The name and number are passed to
   * AtomType unchanged.
   */
  private SamplePlayerDevice() {
    super("sample_player_atom", 0x14a);
  }

  /**
   * Registers this type through the inherited registerIn, always into DEFAULT_REGISTRY. No other
   * registry is chosen here.
   */
  @Override
  public void register() {
    registerIn(DEFAULT_REGISTRY);
  }

  /**
   * Fills the given list for the superclass: its own entries first, then this type's 35
   * descriptors in the order written. Each getter call here also creates its descriptor if no
   * earlier call has, so this method is one of the paths that triggers the lazy construction
   * below.
   */
  @Override
  protected void collectParameters(List list) {
    // Runs before the additions below, so the superclass receives the list before any sample
    // player descriptor is added to it.
    super.collectParameters(list);

    addParameter(getSampleResourceComponent(), list);
    addParameter(getModuleFragmentsTriggerComponent(), list);
    addParameter(getPresetIdentifier(), list);
    addParameter(getIsGridModule(), list);
    addParameter(getEngineAnalysisHelper(), list);
    addParameter(getZoneToObserve(), list);
    addParameter(getMaxZonesPlayingInParallel(), list);
    addParameter(getUseSelectFade(), list);
    addParameter(getPlaybackMode(), list);
    addParameter(getEnvelopeMode(), list);
    addParameter(getPlayheadFreeze(), list);
    addParameter(getPlayheadSync(), list);
    addParameter(getRepitchMode(), list);
    addParameter(getRepitchDigitalVarirate(), list);
    addParameter(getRepitchDigitalImagingFilter(), list);
    addParameter(getCyclesMode(), list);
    addParameter(getCyclesUsePositionalFade(), list);
    addParameter(getFragmentsMaximumNumberOfGrains(), list);
    addParameter(getFragmentsTriggerMode(), list);
    addParameter(getFragmentsPlayheadMode(), list);
    addParameter(getFragmentsKeepGrainsAfterVoiceEnds(), list);
    addParameter(getFragmentsLatchInitialRate(), list);
    addParameter(getFragmentsRepeatAtInitialPosition(), list);
    addParameter(getSpectralMode(), list);
    addParameter(getSpectralUseZeroLatencyNoteOn(), list);
    addParameter(getSpectralQualityMode(), list);
    addParameter(getSpectralBendHarmonicsMode(), list);
    addParameter(getSpectralFormantProcessing(), list);
    addParameter(getSpectralFormantRootCoupling(), list);
    addParameter(getSpectralOnsetProcessing(), list);
    addParameter(getSpectralOnsetProcessingThreshold(), list);
    addParameter(getSpectralOnsetProcessingThresholdParameter(), list);
    addParameter(getSpectralApplyTonalityLimit(), list);
    addParameter(getModuleAnalysisOutput(), list);
    // The event descriptor goes through the same addParameter call as the value descriptors. It
    // therefore sits in the same list, after the 34 value and component descriptors.
    addParameter(getSampleVoiceDataChanged(), list);
  }

  /**
   * Adds nothing to the inherited hook. Behaviour on registration comes entirely from the
   * superclass.
   */
  @Override
  public void onRegistered() {
    super.onRegistered();
  }

  /**
   * Reports the concrete atom class. It agrees with the generic argument of AtomType and with the
   * type that createAtom constructs.
   */
  @Override
  public Class getDeviceClass() {
    return SamplePlayerDevice2.class;
  }

  /**
   * Builds fresh atoms with the no-argument constructor. getDefaultAtom below takes a different
   * path, through the static create method.
   */
  @Override
  protected SamplePlayerDevice2 createAtom() {
    return new SamplePlayerDevice2();
  }

  /**
   * A constant true. Like isExperimental's constant false, it does not depend on any state of the
   * type or its atoms.
   */
  @Override
  public boolean isEnabled() {
    return true;
  }

  /**
   * Returns whatever SamplePlayerDevice2.create yields on each call. This class keeps no cached
   * default atom of its own.
   */
  @Override
  public SamplePlayerDevice2 getDefaultAtom() {
    return SamplePlayerDevice2.create();
  }

  @Override
  public boolean isExperimental() {
    return false;
  }

  /**
   * Fixed category key, the same string on every call.
   */
  @Override
  public String getCategory() {
    return "sampling";
  }

  /**
   * Static, lazily built descriptor for sample_resource_component, id 0x41a4, which is 16804 in
   * the component switches below. It is null until the getter first runs and is shared by all
   * callers afterwards.
   */
  private static FileItemParameter sampleResourceComponent = null;

  /**
   * Builds the descriptor on the first call and returns the same object on later calls. The null
   * check is the only guard: nothing here locks or synchronizes the creation.
   */
  public FileItemParameter getSampleResourceComponent() {
    if (sampleResourceComponent == null) {
      sampleResourceComponent = new FileItemParameter("sample_resource_component", 0x41a4, INSTANCE, ComponentTypes.DEFAULT, ReferenceStrength.WEAK, "sample_resource_component", true, 0x18a);
      // These attributes are set only inside the creation branch, so they are applied once per
      // descriptor and never repeated on later calls.
      sampleResourceComponent.setAttribute("not_engine", Boolean.TRUE);
      sampleResourceComponent.setAttribute("editor_type", "component_chooser");
    }

    // A Java assert statement evaluates AssertionSupport.check only when the JVM runs with
    // assertions enabled. Otherwise the line has no effect and the field is returned as is.
    assert AssertionSupport.check(sampleResourceComponent != null);
    return sampleResourceComponent;
  }

  /**
   * Second component-chooser descriptor, id 0x42f1 = 17137. Its key string is
   * module_fragments_external_trigger_component, which is longer than the field and getter names.
   * The component switches use the longer atom member names with that id.
   */
  private static FileItemParameter moduleFragmentsTriggerComponent = null;

  /**
   * Same lazy pattern, type key, WEAK strength and attributes as the sample resource getter. Only
   * the name, the id and the stored field differ.
   */
  public FileItemParameter getModuleFragmentsTriggerComponent() {
    if (moduleFragmentsTriggerComponent == null) {
      moduleFragmentsTriggerComponent = new FileItemParameter("module_fragments_external_trigger_component", 0x42f1, INSTANCE, ComponentTypes.DEFAULT, ReferenceStrength.WEAK, "module_fragments_external_trigger_component", true, 0x18a);
      moduleFragmentsTriggerComponent.setAttribute("not_engine", Boolean.TRUE);
      moduleFragmentsTriggerComponent.setAttribute("editor_type", "component_chooser");
    }

    assert AssertionSupport.check(moduleFragmentsTriggerComponent != null);
    return moduleFragmentsTriggerComponent;
  }

  /**
   * String descriptor for preset_identifier, id 0x4160 = 16736. It is the only id the string
   * dispatchers below handle themselves.
   */
  private static StringDescriptor presetIdentifier = null;

  public StringDescriptor getPresetIdentifier() {
    if (presetIdentifier == null) {
      presetIdentifier = new StringDescriptor("preset_identifier", 0x4160, INSTANCE, "", null, 0, Integer.MAX_VALUE, 0x18a);
      // Marked not_engine and given the "persistence" category. These attributes are set once, at
      // creation.
      presetIdentifier.setAttribute("not_engine", Boolean.TRUE);
      presetIdentifier.setAttribute("category", "persistence");
    }

    assert AssertionSupport.check(presetIdentifier != null);
    return presetIdentifier;
  }

  /**
   * Boolean descriptor for is_grid_module, id 0x28e0 = 10464, default false. It and
   * use_select_fade are the only boolean options here created without any attribute.
   */
  private static BooleanOption isGridModule = null;

  public BooleanOption getIsGridModule() {
    if (isGridModule == null) {
      isGridModule = new BooleanOption("is_grid_module", 0x28e0, INSTANCE, false, 0x18a);
    }

    assert AssertionSupport.check(isGridModule != null);
    return isGridModule;
  }

  /**
   * Descriptor for engine_analysis_helper, id 0x3fa9 = 16297. It uses AnalysisHelperTypes and
   * ReferenceStrength.STRONG and sets no attributes. The other three FileItemParameter descriptors
   * instead use WEAK or SHARED and get not_engine and editor_type.
   */
  private static FileItemParameter engineAnalysisHelper = null;

  public FileItemParameter getEngineAnalysisHelper() {
    if (engineAnalysisHelper == null) {
      engineAnalysisHelper = new FileItemParameter("engine_analysis_helper", 0x3fa9, INSTANCE, AnalysisHelperTypes.DEFAULT, ReferenceStrength.STRONG, "engine_analysis_helper", true, 0x101);
    }

    assert AssertionSupport.check(engineAnalysisHelper != null);
    return engineAnalysisHelper;
  }

  /**
   * Int descriptor for zone_to_observe, id 0x4116 = 16662, default 0. It is constructed with
   * Integer.MIN_VALUE and Integer.MAX_VALUE as its last two arguments.
   */
  private static IntParameter zoneToObserve = null;

  public IntParameter getZoneToObserve() {
    if (zoneToObserve == null) {
      zoneToObserve = new IntParameter("zone_to_observe", 0x4116, INSTANCE, 0, 0x185, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    assert AssertionSupport.check(zoneToObserve != null);
    return zoneToObserve;
  }

  /**
   * Int descriptor for max_zones_playing_in_parallel, id 0x4169 = 16745. Its default is 1, and it
   * has the same full int bounds as zone_to_observe.
   */
  private static IntParameter maxZonesPlayingInParallel = null;

  public IntParameter getMaxZonesPlayingInParallel() {
    if (maxZonesPlayingInParallel == null) {
      maxZonesPlayingInParallel = new IntParameter("max_zones_playing_in_parallel", 0x4169, INSTANCE, 1, 0x185, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    assert AssertionSupport.check(maxZonesPlayingInParallel != null);
    return maxZonesPlayingInParallel;
  }

  /**
   * Boolean descriptor for use_select_fade, id 0x41bc = 16828, default false. It has no attribute.
   */
  private static BooleanOption useSelectFade = null;

  public BooleanOption getUseSelectFade() {
    if (useSelectFade == null) {
      useSelectFade = new BooleanOption("use_select_fade", 0x41bc, INSTANCE, false, 0x185);
    }

    assert AssertionSupport.check(useSelectFade != null);
    return useSelectFade;
  }

  /**
   * Enum descriptor for playback_mode, id 0x4123 = 16675. Its default is item 0 of
   * PlaybackModeEnum.DEFINITION. The reference dispatchers cast values for this id to StretchMode.
   */
  private static EnumParameter playbackMode = null;

  public EnumParameter getPlaybackMode() {
    if (playbackMode == null) {
      playbackMode = new EnumParameter("playback_mode", 0x4123, INSTANCE, PlaybackModeEnum.DEFINITION, PlaybackModeEnum.DEFINITION.getItem(0), 0x19a);
      playbackMode.setAttribute("enum_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(playbackMode != null);
    return playbackMode;
  }

  /**
   * Enum descriptor for envelope_mode, id 0x42e0 = 17120, default item 0. The reference switches
   * cast its values to EnvelopeMode.
   */
  private static EnumParameter envelopeMode = null;

  public EnumParameter getEnvelopeMode() {
    if (envelopeMode == null) {
      envelopeMode = new EnumParameter("envelope_mode", 0x42e0, INSTANCE, EnvelopeModeEnum.DEFINITION, EnvelopeModeEnum.DEFINITION.getItem(0), 0x19a);
      envelopeMode.setAttribute("enum_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(envelopeMode != null);
    return envelopeMode;
  }

  /**
   * Descriptors for playhead_freeze, id 0x42e1 = 17121, and playhead_sync below, id 0x42e2 =
   * 17122. The two ids are adjacent, both default to false, and both carry bool_attribute_item.
   */
  private static BooleanOption playheadFreeze = null;

  public BooleanOption getPlayheadFreeze() {
    if (playheadFreeze == null) {
      playheadFreeze = new BooleanOption("playhead_freeze", 0x42e1, INSTANCE, false, 0x19a);
      playheadFreeze.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(playheadFreeze != null);
    return playheadFreeze;
  }

  private static BooleanOption playheadSync = null;

  public BooleanOption getPlayheadSync() {
    if (playheadSync == null) {
      playheadSync = new BooleanOption("playhead_sync", 0x42e2, INSTANCE, false, 0x19a);
      playheadSync.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(playheadSync != null);
    return playheadSync;
  }

  /**
   * Enum descriptor for repitch_mode, id 0x4162 = 16738, default item 0. Values for this id are
   * cast to RepitchMode.
   */
  private static EnumParameter repitchMode = null;

  public EnumParameter getRepitchMode() {
    if (repitchMode == null) {
      repitchMode = new EnumParameter("repitch_mode", 0x4162, INSTANCE, RepitchModeEnum.DEFINITION, RepitchModeEnum.DEFINITION.getItem(0), 0x19a);
      repitchMode.setAttribute("enum_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(repitchMode != null);
    return repitchMode;
  }

  /**
   * Descriptor for repitch_digital_varirate, id 0x416b = 16747, default true. It is one of only
   * two boolean options here that default to true; the other is spectral_use_zero_latency_note_on.
   */
  private static BooleanOption repitchDigitalVarirate = null;

  public BooleanOption getRepitchDigitalVarirate() {
    if (repitchDigitalVarirate == null) {
      repitchDigitalVarirate = new BooleanOption("repitch_digital_varirate", 0x416b, INSTANCE, true, 0x19a);
      repitchDigitalVarirate.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(repitchDigitalVarirate != null);
    return repitchDigitalVarirate;
  }

  /**
   * Descriptor for repitch_digital_imaging_filter, id 0x416c = 16748, default false. It sits right
   * after varirate in the id sequence.
   */
  private static BooleanOption repitchDigitalImagingFilter = null;

  public BooleanOption getRepitchDigitalImagingFilter() {
    if (repitchDigitalImagingFilter == null) {
      repitchDigitalImagingFilter = new BooleanOption("repitch_digital_imaging_filter", 0x416c, INSTANCE, false, 0x19a);
      repitchDigitalImagingFilter.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(repitchDigitalImagingFilter != null);
    return repitchDigitalImagingFilter;
  }

  /**
   * Enum descriptor for cycles_mode, id 0x4178 = 16760, default item 0. The reference switches
   * cast its values to CyclesMode.
   */
  private static EnumParameter cyclesMode = null;

  public EnumParameter getCyclesMode() {
    if (cyclesMode == null) {
      cyclesMode = new EnumParameter("cycles_mode", 0x4178, INSTANCE, CyclesModeEnum.DEFINITION, CyclesModeEnum.DEFINITION.getItem(0), 0x19a);
      cyclesMode.setAttribute("enum_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(cyclesMode != null);
    return cyclesMode;
  }

  /**
   * Descriptor for cycles_use_positional_fade, id 0x4206 = 16902, default false.
   */
  private static BooleanOption cyclesUsePositionalFade = null;

  public BooleanOption getCyclesUsePositionalFade() {
    if (cyclesUsePositionalFade == null) {
      cyclesUsePositionalFade = new BooleanOption("cycles_use_positional_fade", 0x4206, INSTANCE, false, 0x19a);
      cyclesUsePositionalFade.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(cyclesUsePositionalFade != null);
    return cyclesUsePositionalFade;
  }

  /**
   * Int descriptor for fragments_maximum_number_of_grains, id 0x416d = 16749. Its default is 64
   * and its last two arguments are 1 and 256. It is the only int parameter here with narrow bounds
   * and the only one carrying number_attribute_item.
   */
  private static IntParameter fragmentsMaximumNumberOfGrains = null;

  public IntParameter getFragmentsMaximumNumberOfGrains() {
    if (fragmentsMaximumNumberOfGrains == null) {
      fragmentsMaximumNumberOfGrains = new IntParameter("fragments_maximum_number_of_grains", 0x416d, INSTANCE, 64, 0x19a, 1, 256);
      fragmentsMaximumNumberOfGrains.setAttribute("number_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(fragmentsMaximumNumberOfGrains != null);
    return fragmentsMaximumNumberOfGrains;
  }

  /**
   * Enum descriptor for fragments_trigger_mode, id 0x417f = 16767, default item 0. Unlike the
   * other enum descriptors, it passes 0x185 instead of 0x19a and gets no enum_attribute_item
   * attribute.
   */
  private static EnumParameter fragmentsTriggerMode = null;

  public EnumParameter getFragmentsTriggerMode() {
    if (fragmentsTriggerMode == null) {
      fragmentsTriggerMode = new EnumParameter("fragments_trigger_mode", 0x417f, INSTANCE, FragmentsTriggerModeEnum.DEFINITION, FragmentsTriggerModeEnum.DEFINITION.getItem(0), 0x185);
    }

    assert AssertionSupport.check(fragmentsTriggerMode != null);
    return fragmentsTriggerMode;
  }

  /**
   * Enum descriptor for fragments_playhead_mode, id 0x416e = 16750. Its default is item 1, the
   * second entry of the definition, not item 0.
   */
  private static EnumParameter fragmentsPlayheadMode = null;

  public EnumParameter getFragmentsPlayheadMode() {
    if (fragmentsPlayheadMode == null) {
      fragmentsPlayheadMode = new EnumParameter("fragments_playhead_mode", 0x416e, INSTANCE, FragmentsPlayheadModeEnum.DEFINITION, FragmentsPlayheadModeEnum.DEFINITION.getItem(1), 0x19a);
      fragmentsPlayheadMode.setAttribute("enum_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(fragmentsPlayheadMode != null);
    return fragmentsPlayheadMode;
  }

  /**
   * Descriptor for fragments_keep_grains_after_voice_ends, id 0x416f = 16751, default false.
   */
  private static BooleanOption fragmentsKeepGrainsAfterVoiceEnds = null;

  public BooleanOption getFragmentsKeepGrainsAfterVoiceEnds() {
    if (fragmentsKeepGrainsAfterVoiceEnds == null) {
      fragmentsKeepGrainsAfterVoiceEnds = new BooleanOption("fragments_keep_grains_after_voice_ends", 0x416f, INSTANCE, false, 0x19a);
      fragmentsKeepGrainsAfterVoiceEnds.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(fragmentsKeepGrainsAfterVoiceEnds != null);
    return fragmentsKeepGrainsAfterVoiceEnds;
  }

  /**
   * Descriptor for fragments_latch_initial_rate, id 0x4170 = 16752, default false.
   */
  private static BooleanOption fragmentsLatchInitialRate = null;

  public BooleanOption getFragmentsLatchInitialRate() {
    if (fragmentsLatchInitialRate == null) {
      fragmentsLatchInitialRate = new BooleanOption("fragments_latch_initial_rate", 0x4170, INSTANCE, false, 0x19a);
      fragmentsLatchInitialRate.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(fragmentsLatchInitialRate != null);
    return fragmentsLatchInitialRate;
  }

  /**
   * Descriptor for fragments_repeat_at_initial_position, id 0x4171 = 16753, default false.
   */
  private static BooleanOption fragmentsRepeatAtInitialPosition = null;

  public BooleanOption getFragmentsRepeatAtInitialPosition() {
    if (fragmentsRepeatAtInitialPosition == null) {
      fragmentsRepeatAtInitialPosition = new BooleanOption("fragments_repeat_at_initial_position", 0x4171, INSTANCE, false, 0x19a);
      fragmentsRepeatAtInitialPosition.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(fragmentsRepeatAtInitialPosition != null);
    return fragmentsRepeatAtInitialPosition;
  }

  /**
   * Enum descriptor for spectral_mode, id 0x4172 = 16754, default item 0. Values for this id are
   * cast to SpectralMode.
   */
  private static EnumParameter spectralMode = null;

  public EnumParameter getSpectralMode() {
    if (spectralMode == null) {
      spectralMode = new EnumParameter("spectral_mode", 0x4172, INSTANCE, SpectralModeEnum.DEFINITION, SpectralModeEnum.DEFINITION.getItem(0), 0x19a);
      spectralMode.setAttribute("enum_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(spectralMode != null);
    return spectralMode;
  }

  /**
   * Descriptor for spectral_use_zero_latency_note_on, id 0x4208 = 16904. It is the second boolean
   * option here that defaults to true.
   */
  private static BooleanOption spectralUseZeroLatencyNoteOn = null;

  public BooleanOption getSpectralUseZeroLatencyNoteOn() {
    if (spectralUseZeroLatencyNoteOn == null) {
      spectralUseZeroLatencyNoteOn = new BooleanOption("spectral_use_zero_latency_note_on", 0x4208, INSTANCE, true, 0x19a);
      spectralUseZeroLatencyNoteOn.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(spectralUseZeroLatencyNoteOn != null);
    return spectralUseZeroLatencyNoteOn;
  }

  /**
   * Enum descriptor for spectral_quality_mode, id 0x4180 = 16768. Like fragments_playhead_mode, it
   * defaults to item 1 rather than item 0.
   */
  private static EnumParameter spectralQualityMode = null;

  public EnumParameter getSpectralQualityMode() {
    if (spectralQualityMode == null) {
      spectralQualityMode = new EnumParameter("spectral_quality_mode", 0x4180, INSTANCE, SpectralQualityModeEnum.DEFINITION, SpectralQualityModeEnum.DEFINITION.getItem(1), 0x19a);
      spectralQualityMode.setAttribute("enum_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(spectralQualityMode != null);
    return spectralQualityMode;
  }

  /**
   * Enum descriptor for spectral_bend_harmonics_mode, id 0x4173 = 16755, default item 0.
   */
  private static EnumParameter spectralBendHarmonicsMode = null;

  public EnumParameter getSpectralBendHarmonicsMode() {
    if (spectralBendHarmonicsMode == null) {
      spectralBendHarmonicsMode = new EnumParameter("spectral_bend_harmonics_mode", 0x4173, INSTANCE, SpectralBendHarmonicsModeEnum.DEFINITION, SpectralBendHarmonicsModeEnum.DEFINITION.getItem(0), 0x19a);
      spectralBendHarmonicsMode.setAttribute("enum_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(spectralBendHarmonicsMode != null);
    return spectralBendHarmonicsMode;
  }

  /**
   * Descriptor for spectral_formant_processing, id 0x4174 = 16756, default false.
   */
  private static BooleanOption spectralFormantProcessing = null;

  public BooleanOption getSpectralFormantProcessing() {
    if (spectralFormantProcessing == null) {
      spectralFormantProcessing = new BooleanOption("spectral_formant_processing", 0x4174, INSTANCE, false, 0x19a);
      spectralFormantProcessing.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(spectralFormantProcessing != null);
    return spectralFormantProcessing;
  }

  /**
   * Descriptor for spectral_formant_root_coupling, id 0x43c2 = 17346, default false. Its id and
   * the tonality limit's id are the two highest handled here.
   */
  private static BooleanOption spectralFormantRootCoupling = null;

  public BooleanOption getSpectralFormantRootCoupling() {
    if (spectralFormantRootCoupling == null) {
      spectralFormantRootCoupling = new BooleanOption("spectral_formant_root_coupling", 0x43c2, INSTANCE, false, 0x19a);
      spectralFormantRootCoupling.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(spectralFormantRootCoupling != null);
    return spectralFormantRootCoupling;
  }

  /**
   * Descriptor for spectral_onset_processing, id 0x4175 = 16757, default false.
   */
  private static BooleanOption spectralOnsetProcessing = null;

  public BooleanOption getSpectralOnsetProcessing() {
    if (spectralOnsetProcessing == null) {
      spectralOnsetProcessing = new BooleanOption("spectral_onset_processing", 0x4175, INSTANCE, false, 0x19a);
      spectralOnsetProcessing.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(spectralOnsetProcessing != null);
    return spectralOnsetProcessing;
  }

  /**
   * The only double descriptor: spectral_onset_processing_threshold, id 0x4299 = 17049. It has
   * default 0.8 and bounds 0.0 and 2.0. It is also the only descriptor with both
   * number_attribute_item and the "audio" category.
   */
  private static DoubleDescriptor spectralOnsetProcessingThreshold = null;

  public DoubleDescriptor getSpectralOnsetProcessingThreshold() {
    if (spectralOnsetProcessingThreshold == null) {
      spectralOnsetProcessingThreshold = new DoubleDescriptor("spectral_onset_processing_threshold", 0x4299, INSTANCE, 0.8d, 0x19a, 0.0d, 2.0d);
      spectralOnsetProcessingThreshold.setAttribute("number_attribute_item", Boolean.TRUE);
      spectralOnsetProcessingThreshold.setAttribute("category", "audio");
    }

    assert AssertionSupport.check(spectralOnsetProcessingThreshold != null);
    return spectralOnsetProcessingThreshold;
  }

  /**
   * Component descriptor for spectral_onset_processing_threshold_parameter, id 0x42b0 = 17072. It
   * uses ParameterSourceTypes and ReferenceStrength.SHARED. The component switches cast its values
   * to RangeValue.
   */
  private static FileItemParameter spectralOnsetProcessingThresholdParameter = null;

  public FileItemParameter getSpectralOnsetProcessingThresholdParameter() {
    if (spectralOnsetProcessingThresholdParameter == null) {
      spectralOnsetProcessingThresholdParameter = new FileItemParameter("spectral_onset_processing_threshold_parameter", 0x42b0, INSTANCE, ParameterSourceTypes.DEFAULT, ReferenceStrength.SHARED, "spectral_onset_processing_threshold_parameter", true, 0x18a);
      spectralOnsetProcessingThresholdParameter.setAttribute("not_engine", Boolean.TRUE);
      spectralOnsetProcessingThresholdParameter.setAttribute("editor_type", "component_chooser");
    }

    assert AssertionSupport.check(spectralOnsetProcessingThresholdParameter != null);
    return spectralOnsetProcessingThresholdParameter;
  }

  /**
   * Descriptor for spectral_apply_tonality_limit, id 0x43c3 = 17347, default false.
   */
  private static BooleanOption spectralApplyTonalityLimit = null;

  public BooleanOption getSpectralApplyTonalityLimit() {
    if (spectralApplyTonalityLimit == null) {
      spectralApplyTonalityLimit = new BooleanOption("spectral_apply_tonality_limit", 0x43c3, INSTANCE, false, 0x19a);
      spectralApplyTonalityLimit.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(spectralApplyTonalityLimit != null);
    return spectralApplyTonalityLimit;
  }

  /**
   * Descriptor for module_analysis_output, id 0x42f2 = 17138, default false.
   */
  private static BooleanOption moduleAnalysisOutput = null;

  public BooleanOption getModuleAnalysisOutput() {
    if (moduleAnalysisOutput == null) {
      moduleAnalysisOutput = new BooleanOption("module_analysis_output", 0x42f2, INSTANCE, false, 0x19a);
      moduleAnalysisOutput.setAttribute("bool_attribute_item", Boolean.TRUE);
    }

    assert AssertionSupport.check(moduleAnalysisOutput != null);
    return moduleAnalysisOutput;
  }

  /**
   * The single event descriptor, sample_voice_data_changed, id 0x3faa = 16298. It is one above
   * engine_analysis_helper's 16297.
   */
  private static InvokedEventProperty sampleVoiceDataChanged = null;

  public InvokedEventProperty getSampleVoiceDataChanged() {
    if (sampleVoiceDataChanged == null) {
      // Declares one argument, engine_was_disconnected, of BooleanType. createEvent below reads
      // args[0] as a Boolean to match that single argument.
      sampleVoiceDataChanged =
          new InvokedEventProperty("sample_voice_data_changed", 0x3faa, INSTANCE, com.drarovan.ramona.type.EventType.instance(),
              new ErrorMessageParam[] { new ErrorMessageParam("engine_was_disconnected", com.drarovan.ramona.type.BooleanType.instance()) }, false);
      sampleVoiceDataChanged.setAttribute("not_engine", Boolean.TRUE);
    }

    assert AssertionSupport.check(sampleVoiceDataChanged != null);
    return sampleVoiceDataChanged;
  }

  /**
   * Assigns the atom's fields directly and bypasses the atom's set and update methods that the
   * public dispatchers call. For the grains id, the int is narrowed to short. Within the declared
   * 1 to 256 bounds the value is unchanged: 200 stays 200.
   */
  @Override
  protected void setIntField(SamplePlayerDevice2 atom, int parameter, int value) {
    // Both checks run only with assertions enabled. Id 0 is treated as never valid here, and a
    // null atom would otherwise fail at the first member access.
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    // Cases appear in ascending id order, as in every switch below. Each case ends in return;
    // dropping one would fall into the next case and then into the super call.
    switch (parameter) {

    case 16662: // zone_to_observe
      atom.zoneToObserve = (int) value;
      return;

    case 16745: // max_zones_playing_in_parallel
      atom.maxZonesPlayingInParallel = (int) value;
      return;

    case 16749: // fragments_maximum_number_of_grains
      atom.fragmentsMaximumNumberOfGrains = (short) value;
      return;

    }
    // Ids not listed here, including those the superclass declares, are handled by AtomType.
    super.setIntField(atom, parameter, value);
  }

  /**
   * Reads through the atom's getters. Id 14 is not one of the descriptors declared in this class
   * and is answered from atom.getValue(). For the grains id, the stored short widens back to int,
   * so a stored 64 returns 64.
   */
  @Override
  public int getIntValue(SamplePlayerDevice2 atom, int parameter) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 14:
      return (int) atom.getValue();

    case 16662: // zone_to_observe
      return (int) atom.getZoneToObserve();

    case 16745: // max_zones_playing_in_parallel
      return (int) atom.getMaxZonesPlayingInParallel();

    case 16749: // fragments_maximum_number_of_grains
      return (int) atom.getFragmentsMaximumNumberOfGrains();

    }
    return super.getIntValue(atom, parameter);
  }

  /**
   * Forwards the grains id to the atom's update method. Any other id, including the other two int
   * parameters, reaches the superclass version.
   */
  @Override
  public void updateIntValue(SamplePlayerDevice2 atom, int parameter, int value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16749: // fragments_maximum_number_of_grains
      atom.updateFragmentsMaximumNumberOfGrains(value);
      return;

    }
    super.updateIntValue(atom, parameter, value);
  }

  /**
   * Routes each of the three int parameters to its atom setter. The direct field writes above do
   * not use this path.
   */
  @Override
  public void setIntValue(SamplePlayerDevice2 atom, int parameter, int value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16662: // zone_to_observe
      atom.setZoneToObserve(value);
      return;

    case 16745: // max_zones_playing_in_parallel
      atom.setMaxZonesPlayingInParallel(value);
      return;

    case 16749: // fragments_maximum_number_of_grains
      atom.setFragmentsMaximumNumberOfGrains(value);
      return;

    }
    super.setIntValue(atom, parameter, value);
  }

  /**
   * Adds the listener on the atom for the three int ids. removeIntObserver below lists the same
   * three ids, so a listener added here can be removed there by the same id.
   */
  @Override
  public void addIntObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16662: // zone_to_observe
      atom.addZoneToObserveObserver(observer);
      return;

    case 16745: // max_zones_playing_in_parallel
      atom.addMaxZonesPlayingInParallelObserver(observer);
      return;

    case 16749: // fragments_maximum_number_of_grains
      atom.addFragmentsMaximumNumberOfGrainsObserver(observer);
      return;

    }
    super.addIntObserver(atom, parameter, observer);
  }

  @Override
  public void removeIntObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16662: // zone_to_observe
      atom.removeZoneToObserveObserver(observer);
      return;

    case 16745: // max_zones_playing_in_parallel
      atom.removeMaxZonesPlayingInParallelObserver(observer);
      return;

    case 16749: // fragments_maximum_number_of_grains
      atom.removeFragmentsMaximumNumberOfGrainsObserver(observer);
      return;

    }
    super.removeIntObserver(atom, parameter, observer);
  }

  /**
   * Stores the string exactly as passed, with no trimming or validation. Null is assignable too.
   */
  @Override
  protected void setStringField(SamplePlayerDevice2 atom, int parameter, String value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16736: // preset_identifier
      atom.presetIdentifier = value;
      return;

    }
    super.setStringField(atom, parameter, value);
  }

  /**
   * Answers preset_identifier from the atom's getter. Every other string id goes to the
   * superclass.
   */
  @Override
  public String getStringValue(SamplePlayerDevice2 atom, int parameter) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16736: // preset_identifier
      return atom.getPresetIdentifier();

    }
    return super.getStringValue(atom, parameter);
  }

  /**
   * Forwards preset_identifier to the atom's update method. This is a separate route from
   * setStringValue below, which calls the atom's setter.
   */
  @Override
  public void updateStringValue(SamplePlayerDevice2 atom, int parameter, String value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16736: // preset_identifier
      atom.updatePresetIdentifier(value);
      return;

    }
    super.updateStringValue(atom, parameter, value);
  }

  @Override
  public void setStringValue(SamplePlayerDevice2 atom, int parameter, String value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16736: // preset_identifier
      atom.setPresetIdentifier(value);
      return;

    }
    super.setStringValue(atom, parameter, value);
  }

  /**
   * Adds and, in the next method, removes string listeners only for 16736. Other ids pass to the
   * superclass pair.
   */
  @Override
  public void addStringObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16736: // preset_identifier
      atom.addPresetIdentifierObserver(observer);
      return;

    }
    super.addStringObserver(atom, parameter, observer);
  }

  @Override
  public void removeStringObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16736: // preset_identifier
      atom.removePresetIdentifierObserver(observer);
      return;

    }
    super.removeStringObserver(atom, parameter, observer);
  }

  /**
   * Writes the 16 boolean fields directly, one case per boolean descriptor declared above. The
   * atom field for is_grid_module is named gridModule, without the "is" prefix.
   */
  @Override
  protected void setBooleanField(SamplePlayerDevice2 atom, int parameter, boolean value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 10464: // is_grid_module
      atom.gridModule = value;
      return;

    case 16747: // repitch_digital_varirate
      atom.repitchDigitalVarirate = value;
      return;

    case 16748: // repitch_digital_imaging_filter
      atom.repitchDigitalImagingFilter = value;
      return;

    case 16751: // fragments_keep_grains_after_voice_ends
      atom.fragmentsKeepGrainsAfterVoiceEnds = value;
      return;

    case 16752: // fragments_latch_initial_rate
      atom.fragmentsLatchInitialRate = value;
      return;

    case 16753: // fragments_repeat_at_initial_position
      atom.fragmentsRepeatAtInitialPosition = value;
      return;

    case 16756: // spectral_formant_processing
      atom.spectralFormantProcessing = value;
      return;

    case 16757: // spectral_onset_processing
      atom.spectralOnsetProcessing = value;
      return;

    case 16828: // use_select_fade
      atom.useSelectFade = value;
      return;

    case 16902: // cycles_use_positional_fade
      atom.cyclesUsePositionalFade = value;
      return;

    case 16904: // spectral_use_zero_latency_note_on
      atom.spectralUseZeroLatencyNoteOn = value;
      return;

    case 17121: // playhead_freeze
      atom.playheadFreeze = value;
      return;

    case 17122: // playhead_sync
      atom.playheadSync = value;
      return;

    case 17138: // module_analysis_output
      atom.moduleAnalysisOutput = value;
      return;

    case 17346: // spectral_formant_root_coupling
      atom.spectralFormantRootCoupling = value;
      return;

    case 17347: // spectral_apply_tonality_limit
      atom.spectralApplyTonalityLimit = value;
      return;

    }
    super.setBooleanField(atom, parameter, value);
  }

  /**
   * Reads the same 16 ids through the atom's is-prefixed getters, in the same ascending order as
   * setBooleanField.
   */
  @Override
  public boolean getBooleanValue(SamplePlayerDevice2 atom, int parameter) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 10464: // is_grid_module
      return atom.isGridModule();

    case 16747: // repitch_digital_varirate
      return atom.isRepitchDigitalVarirate();

    case 16748: // repitch_digital_imaging_filter
      return atom.isRepitchDigitalImagingFilter();

    case 16751: // fragments_keep_grains_after_voice_ends
      return atom.isFragmentsKeepGrainsAfterVoiceEnds();

    case 16752: // fragments_latch_initial_rate
      return atom.isFragmentsLatchInitialRate();

    case 16753: // fragments_repeat_at_initial_position
      return atom.isFragmentsRepeatAtInitialPosition();

    case 16756: // spectral_formant_processing
      return atom.isSpectralFormantProcessing();

    case 16757: // spectral_onset_processing
      return atom.isSpectralOnsetProcessing();

    case 16828: // use_select_fade
      return atom.isUseSelectFade();

    case 16902: // cycles_use_positional_fade
      return atom.isCyclesUsePositionalFade();

    case 16904: // spectral_use_zero_latency_note_on
      return atom.isSpectralUseZeroLatencyNoteOn();

    case 17121: // playhead_freeze
      return atom.isPlayheadFreeze();

    case 17122: // playhead_sync
      return atom.isPlayheadSync();

    case 17138: // module_analysis_output
      return atom.isModuleAnalysisOutput();

    case 17346: // spectral_formant_root_coupling
      return atom.isSpectralFormantRootCoupling();

    case 17347: // spectral_apply_tonality_limit
      return atom.isSpectralApplyTonalityLimit();

    }
    return super.getBooleanValue(atom, parameter);
  }

  /**
   * Forwards to the atom's update methods for the ids listed. An id without a case here is handled
   * by the superclass version.
   */
  @Override
  public void updateBooleanValue(SamplePlayerDevice2 atom, int parameter, boolean value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 10464: // is_grid_module
      atom.updateGridModule(value);
      return;

    case 16747: // repitch_digital_varirate
      atom.updateRepitchDigitalVarirate(value);
      return;

    case 16748: // repitch_digital_imaging_filter
      atom.updateRepitchDigitalImagingFilter(value);
      return;

    case 16751: // fragments_keep_grains_after_voice_ends
      atom.updateFragmentsKeepGrainsAfterVoiceEnds(value);
      return;

    case 16752: // fragments_latch_initial_rate
      atom.updateFragmentsLatchInitialRate(value);
      return;

    case 16753: // fragments_repeat_at_initial_position
      atom.updateFragmentsRepeatAtInitialPosition(value);
      return;

    case 16756: // spectral_formant_processing
      atom.updateSpectralFormantProcessing(value);
      return;

    case 16757: // spectral_onset_processing
      atom.updateSpectralOnsetProcessing(value);
      return;

    case 16902: // cycles_use_positional_fade
      atom.updateCyclesUsePositionalFade(value);
      return;

    case 16904: // spectral_use_zero_latency_note_on
      atom.updateSpectralUseZeroLatencyNoteOn(value);
      return;

    case 17121: // playhead_freeze
      atom.updatePlayheadFreeze(value);
      return;

    case 17122: // playhead_sync
      atom.updatePlayheadSync(value);
      return;

    case 17138: // module_analysis_output
      atom.updateModuleAnalysisOutput(value);
      return;

    case 17346: // spectral_formant_root_coupling
      atom.updateSpectralFormantRootCoupling(value);
      return;

    case 17347: // spectral_apply_tonality_limit
      atom.updateSpectralApplyTonalityLimit(value);
      return;

    }
    super.updateBooleanValue(atom, parameter, value);
  }

  /**
   * Calls the atom's setter for each of the 16 boolean ids, then returns. An unmatched id reaches
   * AtomType.
   */
  @Override
  public void setBooleanValue(SamplePlayerDevice2 atom, int parameter, boolean value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 10464: // is_grid_module
      atom.setGridModule(value);
      return;

    case 16747: // repitch_digital_varirate
      atom.setRepitchDigitalVarirate(value);
      return;

    case 16748: // repitch_digital_imaging_filter
      atom.setRepitchDigitalImagingFilter(value);
      return;

    case 16751: // fragments_keep_grains_after_voice_ends
      atom.setFragmentsKeepGrainsAfterVoiceEnds(value);
      return;

    case 16752: // fragments_latch_initial_rate
      atom.setFragmentsLatchInitialRate(value);
      return;

    case 16753: // fragments_repeat_at_initial_position
      atom.setFragmentsRepeatAtInitialPosition(value);
      return;

    case 16756: // spectral_formant_processing
      atom.setSpectralFormantProcessing(value);
      return;

    case 16757: // spectral_onset_processing
      atom.setSpectralOnsetProcessing(value);
      return;

    case 16828: // use_select_fade
      atom.setUseSelectFade(value);
      return;

    case 16902: // cycles_use_positional_fade
      atom.setCyclesUsePositionalFade(value);
      return;

    case 16904: // spectral_use_zero_latency_note_on
      atom.setSpectralUseZeroLatencyNoteOn(value);
      return;

    case 17121: // playhead_freeze
      atom.setPlayheadFreeze(value);
      return;

    case 17122: // playhead_sync
      atom.setPlayheadSync(value);
      return;

    case 17138: // module_analysis_output
      atom.setModuleAnalysisOutput(value);
      return;

    case 17346: // spectral_formant_root_coupling
      atom.setSpectralFormantRootCoupling(value);
      return;

    case 17347: // spectral_apply_tonality_limit
      atom.setSpectralApplyTonalityLimit(value);
      return;

    }
    super.setBooleanValue(atom, parameter, value);
  }

  /**
   * Adds boolean listeners on the atom per id. removeBooleanObserver below has the same 16 cases
   * in the same order.
   */
  @Override
  public void addBooleanObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 10464: // is_grid_module
      atom.addGridModuleObserver(observer);
      return;

    case 16747: // repitch_digital_varirate
      atom.addRepitchDigitalVarirateObserver(observer);
      return;

    case 16748: // repitch_digital_imaging_filter
      atom.addRepitchDigitalImagingFilterObserver(observer);
      return;

    case 16751: // fragments_keep_grains_after_voice_ends
      atom.addFragmentsKeepGrainsAfterVoiceEndsObserver(observer);
      return;

    case 16752: // fragments_latch_initial_rate
      atom.addFragmentsLatchInitialRateObserver(observer);
      return;

    case 16753: // fragments_repeat_at_initial_position
      atom.addFragmentsRepeatAtInitialPositionObserver(observer);
      return;

    case 16756: // spectral_formant_processing
      atom.addSpectralFormantProcessingObserver(observer);
      return;

    case 16757: // spectral_onset_processing
      atom.addSpectralOnsetProcessingObserver(observer);
      return;

    case 16828: // use_select_fade
      atom.addUseSelectFadeObserver(observer);
      return;

    case 16902: // cycles_use_positional_fade
      atom.addCyclesUsePositionalFadeObserver(observer);
      return;

    case 16904: // spectral_use_zero_latency_note_on
      atom.addSpectralUseZeroLatencyNoteOnObserver(observer);
      return;

    case 17121: // playhead_freeze
      atom.addPlayheadFreezeObserver(observer);
      return;

    case 17122: // playhead_sync
      atom.addPlayheadSyncObserver(observer);
      return;

    case 17138: // module_analysis_output
      atom.addModuleAnalysisOutputObserver(observer);
      return;

    case 17346: // spectral_formant_root_coupling
      atom.addSpectralFormantRootCouplingObserver(observer);
      return;

    case 17347: // spectral_apply_tonality_limit
      atom.addSpectralApplyTonalityLimitObserver(observer);
      return;

    }
    super.addBooleanObserver(atom, parameter, observer);
  }

  @Override
  public void removeBooleanObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 10464: // is_grid_module
      atom.removeGridModuleObserver(observer);
      return;

    case 16747: // repitch_digital_varirate
      atom.removeRepitchDigitalVarirateObserver(observer);
      return;

    case 16748: // repitch_digital_imaging_filter
      atom.removeRepitchDigitalImagingFilterObserver(observer);
      return;

    case 16751: // fragments_keep_grains_after_voice_ends
      atom.removeFragmentsKeepGrainsAfterVoiceEndsObserver(observer);
      return;

    case 16752: // fragments_latch_initial_rate
      atom.removeFragmentsLatchInitialRateObserver(observer);
      return;

    case 16753: // fragments_repeat_at_initial_position
      atom.removeFragmentsRepeatAtInitialPositionObserver(observer);
      return;

    case 16756: // spectral_formant_processing
      atom.removeSpectralFormantProcessingObserver(observer);
      return;

    case 16757: // spectral_onset_processing
      atom.removeSpectralOnsetProcessingObserver(observer);
      return;

    case 16828: // use_select_fade
      atom.removeUseSelectFadeObserver(observer);
      return;

    case 16902: // cycles_use_positional_fade
      atom.removeCyclesUsePositionalFadeObserver(observer);
      return;

    case 16904: // spectral_use_zero_latency_note_on
      atom.removeSpectralUseZeroLatencyNoteOnObserver(observer);
      return;

    case 17121: // playhead_freeze
      atom.removePlayheadFreezeObserver(observer);
      return;

    case 17122: // playhead_sync
      atom.removePlayheadSyncObserver(observer);
      return;

    case 17138: // module_analysis_output
      atom.removeModuleAnalysisOutputObserver(observer);
      return;

    case 17346: // spectral_formant_root_coupling
      atom.removeSpectralFormantRootCouplingObserver(observer);
      return;

    case 17347: // spectral_apply_tonality_limit
      atom.removeSpectralApplyTonalityLimitObserver(observer);
      return;

    }
    super.removeBooleanObserver(atom, parameter, observer);
  }

  /**
   * Handles only the threshold, id 17049. The (double) cast leaves the value unchanged, so 0.8 is
   * stored as 0.8.
   */
  @Override
  protected void setDoubleField(SamplePlayerDevice2 atom, int parameter, double value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 17049: // spectral_onset_processing_threshold
      atom.spectralOnsetProcessingThreshold = (double) value;
      return;

    }
    super.setDoubleField(atom, parameter, value);
  }

  /**
   * Returns the threshold from the atom's getter. Any other double id is answered by the
   * superclass.
   */
  @Override
  public double getDoubleValue(SamplePlayerDevice2 atom, int parameter) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 17049: // spectral_onset_processing_threshold
      return atom.getSpectralOnsetProcessingThreshold();

    }
    return super.getDoubleValue(atom, parameter);
  }

  /**
   * Update and set for the threshold call different atom methods,
   * updateSpectralOnsetProcessingThreshold and setSpectralOnsetProcessingThreshold respectively.
   */
  @Override
  public void updateDoubleValue(SamplePlayerDevice2 atom, int parameter, double value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 17049: // spectral_onset_processing_threshold
      atom.updateSpectralOnsetProcessingThreshold(value);
      return;

    }
    super.updateDoubleValue(atom, parameter, value);
  }

  @Override
  public void setDoubleValue(SamplePlayerDevice2 atom, int parameter, double value) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 17049: // spectral_onset_processing_threshold
      atom.setSpectralOnsetProcessingThreshold(value);
      return;

    }
    super.setDoubleValue(atom, parameter, value);
  }

  /**
   * Listener add and remove for the threshold id. All other double ids go to AtomType.
   */
  @Override
  public void addDoubleObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 17049: // spectral_onset_processing_threshold
      atom.addSpectralOnsetProcessingThresholdObserver(observer);
      return;

    }
    super.addDoubleObserver(atom, parameter, observer);
  }

  @Override
  public void removeDoubleObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 17049: // spectral_onset_processing_threshold
      atom.removeSpectralOnsetProcessingThresholdObserver(observer);
      return;

    }
    super.removeDoubleObserver(atom, parameter, observer);
  }

  /**
   * Stores enum values after casting them to the atom's mode types. A value of another class
   * throws ClassCastException. A null passes the cast and is stored as null.
   */
  @Override
  protected void setReferenceField(SamplePlayerDevice2 atom, int parameter, ExternalReference external) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16675: // playback_mode
      // The playback_mode id maps to a field of type StretchMode, not to a type named after
      // playback.
      atom.playbackMode = (StretchMode) external;
      return;

    case 16738: // repitch_mode
      atom.repitchMode = (RepitchMode) external;
      return;

    case 16750: // fragments_playhead_mode
      atom.fragmentsPlayheadMode = (FragmentsPlayheadMode) external;
      return;

    case 16754: // spectral_mode
      atom.spectralMode = (SpectralMode) external;
      return;

    case 16755: // spectral_bend_harmonics_mode
      atom.spectralBendHarmonicsMode = (SpectralBendHarmonicsMode) external;
      return;

    case 16760: // cycles_mode
      atom.cyclesMode = (CyclesMode) external;
      return;

    case 16767: // fragments_trigger_mode
      atom.fragmentsTriggerMode = (FragmentsTriggerMode) external;
      return;

    case 16768: // spectral_quality_mode
      atom.spectralQualityMode = (SpectralQualityMode) external;
      return;

    case 17120: // envelope_mode
      atom.envelopeMode = (EnvelopeMode) external;
      return;

    }
    super.setReferenceField(atom, parameter, external);
  }

  /**
   * Besides the nine enum ids declared here, this also answers 607 and 608 from
   * atom.getParameterScale and atom.getReferenceMode, ahead of the own ids.
   */
  @Override
  public ExternalReference getReference(SamplePlayerDevice2 atom, int parameter) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 607:
      return atom.getParameterScale();

    case 608:
      return atom.getReferenceMode();

    case 16675: // playback_mode
      return atom.getPlaybackMode();

    case 16738: // repitch_mode
      return atom.getRepitchMode();

    case 16750: // fragments_playhead_mode
      return atom.getFragmentsPlayheadMode();

    case 16754: // spectral_mode
      return atom.getSpectralMode();

    case 16755: // spectral_bend_harmonics_mode
      return atom.getSpectralBendHarmonicsMode();

    case 16760: // cycles_mode
      return atom.getCyclesMode();

    case 16767: // fragments_trigger_mode
      return atom.getFragmentsTriggerMode();

    case 16768: // spectral_quality_mode
      return atom.getSpectralQualityMode();

    case 17120: // envelope_mode
      return atom.getEnvelopeMode();

    }
    return super.getReference(atom, parameter);
  }

  /**
   * For 607 and 608 the external value is cast to ParameterScale or ReferenceMode before the
   * atom's update method runs. A mismatched type therefore fails with ClassCastException at this
   * cast.
   */
  @Override
  public void updateReference(SamplePlayerDevice2 atom, int parameter, ExternalReference external) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 607:
      atom.updateParameterScale((ParameterScale) external);
      return;

    case 608:
      atom.updateReferenceMode((ReferenceMode) external);
      return;

    case 16675: // playback_mode
      atom.updatePlaybackMode((StretchMode) external);
      return;

    case 16738: // repitch_mode
      atom.updateRepitchMode((RepitchMode) external);
      return;

    case 16750: // fragments_playhead_mode
      atom.updateFragmentsPlayheadMode((FragmentsPlayheadMode) external);
      return;

    case 16754: // spectral_mode
      atom.updateSpectralMode((SpectralMode) external);
      return;

    case 16755: // spectral_bend_harmonics_mode
      atom.updateSpectralBendHarmonicsMode((SpectralBendHarmonicsMode) external);
      return;

    case 16760: // cycles_mode
      atom.updateCyclesMode((CyclesMode) external);
      return;

    case 16768: // spectral_quality_mode
      atom.updateSpectralQualityMode((SpectralQualityMode) external);
      return;

    case 17120: // envelope_mode
      atom.updateEnvelopeMode((EnvelopeMode) external);
      return;

    }
    super.updateReference(atom, parameter, external);
  }

  /**
   * Casts each value to the mode type for its id and calls the atom's setter. The casts match
   * those in setReferenceField above, one for one.
   */
  @Override
  public void setReference(SamplePlayerDevice2 atom, int parameter, ExternalReference external) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16675: // playback_mode
      atom.setPlaybackMode((StretchMode) external);
      return;

    case 16738: // repitch_mode
      atom.setRepitchMode((RepitchMode) external);
      return;

    case 16750: // fragments_playhead_mode
      atom.setFragmentsPlayheadMode((FragmentsPlayheadMode) external);
      return;

    case 16754: // spectral_mode
      atom.setSpectralMode((SpectralMode) external);
      return;

    case 16755: // spectral_bend_harmonics_mode
      atom.setSpectralBendHarmonicsMode((SpectralBendHarmonicsMode) external);
      return;

    case 16760: // cycles_mode
      atom.setCyclesMode((CyclesMode) external);
      return;

    case 16767: // fragments_trigger_mode
      atom.setFragmentsTriggerMode((FragmentsTriggerMode) external);
      return;

    case 16768: // spectral_quality_mode
      atom.setSpectralQualityMode((SpectralQualityMode) external);
      return;

    case 17120: // envelope_mode
      atom.setEnvelopeMode((EnvelopeMode) external);
      return;

    }
    super.setReference(atom, parameter, external);
  }

  /**
   * Adds reference listeners for the nine enum ids. removeReferenceObserver below lists the same
   * nine ids.
   */
  @Override
  public void addReferenceObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16675: // playback_mode
      atom.addPlaybackModeObserver(observer);
      return;

    case 16738: // repitch_mode
      atom.addRepitchModeObserver(observer);
      return;

    case 16750: // fragments_playhead_mode
      atom.addFragmentsPlayheadModeObserver(observer);
      return;

    case 16754: // spectral_mode
      atom.addSpectralModeObserver(observer);
      return;

    case 16755: // spectral_bend_harmonics_mode
      atom.addSpectralBendHarmonicsModeObserver(observer);
      return;

    case 16760: // cycles_mode
      atom.addCyclesModeObserver(observer);
      return;

    case 16767: // fragments_trigger_mode
      atom.addFragmentsTriggerModeObserver(observer);
      return;

    case 16768: // spectral_quality_mode
      atom.addSpectralQualityModeObserver(observer);
      return;

    case 17120: // envelope_mode
      atom.addEnvelopeModeObserver(observer);
      return;

    }
    super.addReferenceObserver(atom, parameter, observer);
  }

  @Override
  public void removeReferenceObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16675: // playback_mode
      atom.removePlaybackModeObserver(observer);
      return;

    case 16738: // repitch_mode
      atom.removeRepitchModeObserver(observer);
      return;

    case 16750: // fragments_playhead_mode
      atom.removeFragmentsPlayheadModeObserver(observer);
      return;

    case 16754: // spectral_mode
      atom.removeSpectralModeObserver(observer);
      return;

    case 16755: // spectral_bend_harmonics_mode
      atom.removeSpectralBendHarmonicsModeObserver(observer);
      return;

    case 16760: // cycles_mode
      atom.removeCyclesModeObserver(observer);
      return;

    case 16767: // fragments_trigger_mode
      atom.removeFragmentsTriggerModeObserver(observer);
      return;

    case 16768: // spectral_quality_mode
      atom.removeSpectralQualityModeObserver(observer);
      return;

    case 17120: // envelope_mode
      atom.removeEnvelopeModeObserver(observer);
      return;

    }
    super.removeReferenceObserver(atom, parameter, observer);
  }

  /**
   * Casts the component to the atom field's type before assigning it. Both component choosers use
   * LookupContext, the threshold parameter uses RangeValue, and the analysis helper uses
   * EngineAnalysisHelper.
   */
  @Override
  protected void setComponentField(SamplePlayerDevice2 atom, int parameter, MetadataHolder action) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16297: // engine_analysis_helper
      atom.engineAnalysisHelper = (EngineAnalysisHelper) action;
      return;

    case 16804: // sample_resource_component
      atom.sampleResourceComponent = (LookupContext) action;
      return;

    case 17072: // spectral_onset_processing_threshold_parameter
      atom.spectralOnsetProcessingThresholdParameter = (RangeValue) action;
      return;

    case 17137: // module_fragments_external_trigger_component
      // The atom field carries the long name matching the descriptor key,
      // moduleFragmentsExternalTriggerComponent, rather than the getter's shorter name in this
      // class.
      atom.moduleFragmentsExternalTriggerComponent = (LookupContext) action;
      return;

    }
    super.setComponentField(atom, parameter, action);
  }

  /**
   * Id 6194 is answered from atom.getDeviceComponent. It is not among the descriptors declared in
   * this class and is listed before the own ids.
   */
  @Override
  public MetadataHolder getComponent(SamplePlayerDevice2 atom, int parameter) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 6194:
      return atom.getDeviceComponent();

    case 16297: // engine_analysis_helper
      return atom.getEngineAnalysisHelper();

    case 16804: // sample_resource_component
      return atom.getSampleResourceComponent();

    case 17072: // spectral_onset_processing_threshold_parameter
      return atom.getSpectralOnsetProcessingThresholdParameter();

    case 17137: // module_fragments_external_trigger_component
      return atom.getModuleFragmentsExternalTriggerComponent();

    }
    return super.getComponent(atom, parameter);
  }

  /**
   * Each value is cast twice: first to the declared interface, then to the implementation the
   * atom's update method takes. The object must therefore be the implementation class, such as
   * ComponentLookupContext, or the second cast throws ClassCastException.
   */
  @Override
  public void updateComponent(SamplePlayerDevice2 atom, int parameter, MetadataHolder action) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 6194:
      // The device component passes through the fully qualified DeviceComponent type before the
      // DeviceComponentImpl cast.
      atom.updateDeviceComponent((DeviceComponentImpl) (com.drarovan.flt.document.core.master.device.DeviceComponent) action);
      return;

    case 16804: // sample_resource_component
      atom.updateSampleResourceComponent((ComponentLookupContext) (LookupContext) action);
      return;

    case 17072: // spectral_onset_processing_threshold_parameter
      atom.updateSpectralOnsetProcessingThresholdParameter((ParameterRangeValue) (RangeValue) action);
      return;

    case 17137: // module_fragments_external_trigger_component
      atom.updateModuleFragmentsExternalTriggerComponent((ComponentLookupContext) (LookupContext) action);
      return;

    }
    super.updateComponent(atom, parameter, action);
  }

  /**
   * Casts only to the declared interface types, unlike updateComponent's implementation casts, and
   * then calls the atom's setter.
   */
  @Override
  public void setComponent(SamplePlayerDevice2 atom, int parameter, MetadataHolder action) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16804: // sample_resource_component
      atom.setSampleResourceComponent((LookupContext) action);
      return;

    case 17072: // spectral_onset_processing_threshold_parameter
      atom.setSpectralOnsetProcessingThresholdParameter((RangeValue) action);
      return;

    case 17137: // module_fragments_external_trigger_component
      atom.setModuleFragmentsExternalTriggerComponent((LookupContext) action);
      return;

    }
    super.setComponent(atom, parameter, action);
  }

  /**
   * Adds component listeners for 6194 and three of the own component ids. removeComponentObserver
   * below uses the same four ids.
   */
  @Override
  protected void addComponentObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 6194:
      atom.addDeviceComponentObserver(observer);
      return;

    case 16804: // sample_resource_component
      atom.addSampleResourceComponentObserver(observer);
      return;

    case 17072: // spectral_onset_processing_threshold_parameter
      atom.addSpectralOnsetProcessingThresholdParameterObserver(observer);
      return;

    case 17137: // module_fragments_external_trigger_component
      atom.addModuleFragmentsExternalTriggerComponentObserver(observer);
      return;

    }
    super.addComponentObserver(atom, parameter, observer);
  }

  @Override
  protected void removeComponentObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 6194:
      atom.removeDeviceComponentObserver(observer);
      return;

    case 16804: // sample_resource_component
      atom.removeSampleResourceComponentObserver(observer);
      return;

    case 17072: // spectral_onset_processing_threshold_parameter
      atom.removeSpectralOnsetProcessingThresholdParameterObserver(observer);
      return;

    case 17137: // module_fragments_external_trigger_component
      atom.removeModuleFragmentsExternalTriggerComponentObserver(observer);
      return;

    }
    super.removeComponentObserver(atom, parameter, observer);
  }

  /**
   * Builds the event object for 16298 from its argument array. args must hold at least one element
   * and args[0] must be a Boolean. Otherwise indexing throws ArrayIndexOutOfBoundsException or the
   * cast throws ClassCastException. For example, {Boolean.TRUE} yields an event built with TRUE.
   */
  @Override
  protected Object createEvent(SamplePlayerDevice2 atom, int parameter, Object[] args) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16298: // sample_voice_data_changed
      return new SampleVoiceDataChangedEvent(atom, (Boolean) args[0]);
    }

    return null;
  }

  /**
   * Expects an event object for the same id; an event built by createEvent for 16298 satisfies the
   * SampleVoiceDataChangedEvent cast. A null event fails the assertion when assertions are
   * enabled.
   */
  @Override
  protected void fireEvent(SamplePlayerDevice2 atom, int parameter, Object event) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);
    assert AssertionSupport.check(event != null);

    switch (parameter) {

    case 16298: // sample_voice_data_changed
      atom.fireSampleVoiceDataChanged((SampleVoiceDataChangedEvent) event);
      return;

    }
    super.fireEvent(atom, parameter, event);
  }

  /**
   * Adds listeners for the sample_voice_data_changed event on the atom. Any other event id goes to
   * the superclass.
   */
  @Override
  protected void addEventObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16298: // sample_voice_data_changed
      atom.addSampleVoiceDataChangedObserver(observer);
      return;

    }
    super.addEventObserver(atom, parameter, observer);
  }

  /**
   * Mirrors addEventObserver: it removes the listener for 16298 and passes every other id to
   * AtomType.
   */
  @Override
  protected void removeEventObserver(SamplePlayerDevice2 atom, int parameter, ValueListener3 observer) {
    assert AssertionSupport.check(atom != null);
    assert AssertionSupport.check(parameter != 0);

    switch (parameter) {

    case 16298: // sample_voice_data_changed
      atom.removeSampleVoiceDataChangedObserver(observer);
      return;

    }
    super.removeEventObserver(atom, parameter, observer);
  }

}
