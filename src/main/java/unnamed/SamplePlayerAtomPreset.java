/*
 * Describes the fields of a sample player preset through one descriptor instance. Each field
 * descriptor is built on its getter's first call and kept in a static. collectFields appends these
 * descriptors after the inherited fields and sets the not_engine attribute. Typed set and get
 * methods switch on a numeric field id to read or write the matching SamplePlayerPreset member,
 * and they pass any other id to the base class. The generic read and write overrides cast their
 * argument to SamplePlayerPreset and route through those typed methods.
 */
package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.DocumentStruct;
import com.drarovan.ramona.core.EnumValue;
import java.util.List;

public class SamplePlayerAtomPreset extends PresetClassDescriptor {

   /**
    * INSTANCE is created before the descriptor statics below receive their explicit null
    * initializers. A getter called from the constructor would therefore pass a null INSTANCE, and
    * its cached descriptor would then be reset to null.
    */
   public static final SamplePlayerAtomPreset INSTANCE = new SamplePlayerAtomPreset();
   /**
    * Lazily built descriptor cache, one static per field. Each id given to a descriptor must also
    * appear as a case in the matching typed set and get switches; otherwise reads and writes of
    * that field fall through to the base class.
    */
   private static EnumParameter playbackMode = null;
   private static EnumParameter envelopeMode = null;
   private static BooleanOption playheadFreeze = null;
   private static BooleanOption playheadSync = null;
   private static EnumParameter repitchMode = null;
   private static BooleanOption repitchDigitalVarirate = null;
   private static BooleanOption repitchDigitalImagingFilter = null;
   private static EnumParameter cyclesMode = null;
   private static BooleanOption cyclesUsePositionalFade = null;
   private static IntParameter fragmentsMaximumNumberOfGrains = null;
   private static EnumParameter fragmentsPlayheadMode = null;
   private static BooleanOption fragmentsKeepGrainsAfterVoiceEnds = null;
   private static BooleanOption fragmentsLatchInitialRate = null;
   private static BooleanOption fragmentsRepeatAtInitialPosition = null;
   private static EnumParameter spectralMode = null;
   private static BooleanOption spectralUseZeroLatencyNoteOn = null;
   private static EnumParameter spectralQualityMode = null;
   private static EnumParameter spectralBendHarmonicsMode = null;
   private static BooleanOption spectralFormantProcessing = null;
   private static BooleanOption spectralFormantRootCoupling = null;
   private static BooleanOption spectralOnsetProcessing = null;
   private static DoubleDescriptor spectralOnsetProcessingThreshold = null;
   private static BooleanOption spectralApplyTonalityLimit = null;
   private static BooleanOption moduleAnalysisOutput = null;


   /**
    * Private, so INSTANCE is the only descriptor of this class. It passes the class name and
    * numeric class id to the base descriptor.
    */
   private SamplePlayerAtomPreset() {
      super("sample_player_atom_preset", 5666);
   }

   @Override
   public void initializeClass() {
      this.setSuperClass(PresetClassDescriptor.PRESET_BASE);
   }

   @Override
   protected void collectFields(List fields) {
      // Inherited fields come first. The calls below then append this class's fields in this
      // order, and each getter builds its descriptor if this is the first request.
      super.collectFields(fields);
      this.addField(this.getPlaybackMode(), fields);
      this.addField(this.getEnvelopeMode(), fields);
      this.addField(this.getPlayheadFreeze(), fields);
      this.addField(this.getPlayheadSync(), fields);
      this.addField(this.getRepitchMode(), fields);
      this.addField(this.getRepitchDigitalVarirate(), fields);
      this.addField(this.getRepitchDigitalImagingFilter(), fields);
      this.addField(this.getCyclesMode(), fields);
      this.addField(this.getCyclesUsePositionalFade(), fields);
      this.addField(this.getFragmentsMaximumNumberOfGrains(), fields);
      this.addField(this.getFragmentsPlayheadMode(), fields);
      this.addField(this.getFragmentsKeepGrainsAfterVoiceEnds(), fields);
      this.addField(this.getFragmentsLatchInitialRate(), fields);
      this.addField(this.getFragmentsRepeatAtInitialPosition(), fields);
      this.addField(this.getSpectralMode(), fields);
      this.addField(this.getSpectralUseZeroLatencyNoteOn(), fields);
      this.addField(this.getSpectralQualityMode(), fields);
      this.addField(this.getSpectralBendHarmonicsMode(), fields);
      this.addField(this.getSpectralFormantProcessing(), fields);
      this.addField(this.getSpectralFormantRootCoupling(), fields);
      this.addField(this.getSpectralOnsetProcessing(), fields);
      this.addField(this.getSpectralOnsetProcessingThreshold(), fields);
      this.addField(this.getSpectralApplyTonalityLimit(), fields);
      this.addField(this.getModuleAnalysisOutput(), fields);
      // Set after every field has been added, on each call to collectFields.
      this.setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public void completeClass() {
      super.completeClass();
   }

   @Override
   public Class getInstanceClass() {
      // Must name the same class that createAtom builds, because createInstance returns that
      // object.
      return SamplePlayerPreset.class;
   }

   /**
    * Each call returns a new preset; createInstance at the end of this class delegates here.
    */
   protected SamplePlayerPreset createAtom() {
      return new SamplePlayerPreset();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   public String getCategory() {
      return "sampling";
   }

   public EnumParameter getPlaybackMode() {
      // Built on the first call and reused afterwards. It passes PlaybackModeType's value at index
      // 0; most enum fields here do the same.
      if(playbackMode == null) {
         playbackMode = new EnumParameter("playback_mode", 16788, INSTANCE, PlaybackModeType.INSTANCE, PlaybackModeType.INSTANCE.valueAt(0), 264);
      }

      // Evaluated only when assertions are enabled, so a disabled run skips this check.
      assert AssertSupport.isCompatible(playbackMode != null);
      return playbackMode;
   }

   public EnumParameter getEnvelopeMode() {
      if(envelopeMode == null) {
         envelopeMode = new EnumParameter("envelope_mode", 17120, INSTANCE, EnvelopeModeType.INSTANCE, EnvelopeModeType.INSTANCE.valueAt(0), 264);
      }

      assert AssertSupport.isCompatible(envelopeMode != null);
      return envelopeMode;
   }

   public BooleanOption getPlayheadFreeze() {
      if(playheadFreeze == null) {
         playheadFreeze = new BooleanOption("playhead_freeze", 17121, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(playheadFreeze != null);
      return playheadFreeze;
   }

   public BooleanOption getPlayheadSync() {
      if(playheadSync == null) {
         playheadSync = new BooleanOption("playhead_sync", 17122, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(playheadSync != null);
      return playheadSync;
   }

   public EnumParameter getRepitchMode() {
      if(repitchMode == null) {
         repitchMode = new EnumParameter("repitch_mode", 16789, INSTANCE, RepitchModeType.INSTANCE, RepitchModeType.INSTANCE.valueAt(0), 264);
      }

      assert AssertSupport.isCompatible(repitchMode != null);
      return repitchMode;
   }

   public BooleanOption getRepitchDigitalVarirate() {
      if(repitchDigitalVarirate == null) {
         repitchDigitalVarirate = new BooleanOption("repitch_digital_varirate", 16790, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(repitchDigitalVarirate != null);
      return repitchDigitalVarirate;
   }

   public BooleanOption getRepitchDigitalImagingFilter() {
      if(repitchDigitalImagingFilter == null) {
         repitchDigitalImagingFilter = new BooleanOption("repitch_digital_imaging_filter", 16791, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(repitchDigitalImagingFilter != null);
      return repitchDigitalImagingFilter;
   }

   public EnumParameter getCyclesMode() {
      if(cyclesMode == null) {
         cyclesMode = new EnumParameter("cycles_mode", 16792, INSTANCE, CyclesModeType.INSTANCE, CyclesModeType.INSTANCE.valueAt(0), 264);
      }

      assert AssertSupport.isCompatible(cyclesMode != null);
      return cyclesMode;
   }

   public BooleanOption getCyclesUsePositionalFade() {
      if(cyclesUsePositionalFade == null) {
         cyclesUsePositionalFade = new BooleanOption("cycles_use_positional_fade", 16903, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(cyclesUsePositionalFade != null);
      return cyclesUsePositionalFade;
   }

   public IntParameter getFragmentsMaximumNumberOfGrains() {
      if(fragmentsMaximumNumberOfGrains == null) {
         // The only IntParameter here. Its id 16793 is the single id the typed int switches store
         // directly, and the preset keeps it as a short.
         fragmentsMaximumNumberOfGrains = new IntParameter("fragments_maximum_number_of_grains", 16793, INSTANCE, 64, 264, 1, 256);
      }

      assert AssertSupport.isCompatible(fragmentsMaximumNumberOfGrains != null);
      return fragmentsMaximumNumberOfGrains;
   }

   public EnumParameter getFragmentsPlayheadMode() {
      if(fragmentsPlayheadMode == null) {
         // Passes the enum type's value at index 1 rather than index 0; spectral_quality_mode does
         // the same, and every other enum field uses index 0.
         fragmentsPlayheadMode = new EnumParameter("fragments_playhead_mode", 16795, INSTANCE, FragmentsPlayheadModeType.INSTANCE, FragmentsPlayheadModeType.INSTANCE.valueAt(1), 264);
      }

      assert AssertSupport.isCompatible(fragmentsPlayheadMode != null);
      return fragmentsPlayheadMode;
   }

   public BooleanOption getFragmentsKeepGrainsAfterVoiceEnds() {
      if(fragmentsKeepGrainsAfterVoiceEnds == null) {
         fragmentsKeepGrainsAfterVoiceEnds = new BooleanOption("fragments_keep_grains_after_voice_ends", 16796, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(fragmentsKeepGrainsAfterVoiceEnds != null);
      return fragmentsKeepGrainsAfterVoiceEnds;
   }

   public BooleanOption getFragmentsLatchInitialRate() {
      if(fragmentsLatchInitialRate == null) {
         fragmentsLatchInitialRate = new BooleanOption("fragments_latch_initial_rate", 16797, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(fragmentsLatchInitialRate != null);
      return fragmentsLatchInitialRate;
   }

   public BooleanOption getFragmentsRepeatAtInitialPosition() {
      if(fragmentsRepeatAtInitialPosition == null) {
         fragmentsRepeatAtInitialPosition = new BooleanOption("fragments_repeat_at_initial_position", 16798, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(fragmentsRepeatAtInitialPosition != null);
      return fragmentsRepeatAtInitialPosition;
   }

   public EnumParameter getSpectralMode() {
      if(spectralMode == null) {
         spectralMode = new EnumParameter("spectral_mode", 16799, INSTANCE, SpectralModeType.INSTANCE, SpectralModeType.INSTANCE.valueAt(0), 264);
      }

      assert AssertSupport.isCompatible(spectralMode != null);
      return spectralMode;
   }

   public BooleanOption getSpectralUseZeroLatencyNoteOn() {
      if(spectralUseZeroLatencyNoteOn == null) {
         // The only BooleanOption here built with true; every other boolean descriptor passes
         // false.
         spectralUseZeroLatencyNoteOn = new BooleanOption("spectral_use_zero_latency_note_on", 16905, INSTANCE, true, 264);
      }

      assert AssertSupport.isCompatible(spectralUseZeroLatencyNoteOn != null);
      return spectralUseZeroLatencyNoteOn;
   }

   public EnumParameter getSpectralQualityMode() {
      if(spectralQualityMode == null) {
         spectralQualityMode = new EnumParameter("spectral_quality_mode", 16800, INSTANCE, SpectralQualityModeType.INSTANCE, SpectralQualityModeType.INSTANCE.valueAt(1), 264);
      }

      assert AssertSupport.isCompatible(spectralQualityMode != null);
      return spectralQualityMode;
   }

   public EnumParameter getSpectralBendHarmonicsMode() {
      if(spectralBendHarmonicsMode == null) {
         spectralBendHarmonicsMode = new EnumParameter("spectral_bend_harmonics_mode", 16801, INSTANCE, BendHarmonicsModeType.INSTANCE, BendHarmonicsModeType.INSTANCE.valueAt(0), 264);
      }

      assert AssertSupport.isCompatible(spectralBendHarmonicsMode != null);
      return spectralBendHarmonicsMode;
   }

   public BooleanOption getSpectralFormantProcessing() {
      if(spectralFormantProcessing == null) {
         spectralFormantProcessing = new BooleanOption("spectral_formant_processing", 16802, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(spectralFormantProcessing != null);
      return spectralFormantProcessing;
   }

   public BooleanOption getSpectralFormantRootCoupling() {
      if(spectralFormantRootCoupling == null) {
         spectralFormantRootCoupling = new BooleanOption("spectral_formant_root_coupling", 17348, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(spectralFormantRootCoupling != null);
      return spectralFormantRootCoupling;
   }

   public BooleanOption getSpectralOnsetProcessing() {
      if(spectralOnsetProcessing == null) {
         spectralOnsetProcessing = new BooleanOption("spectral_onset_processing", 16803, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(spectralOnsetProcessing != null);
      return spectralOnsetProcessing;
   }

   public DoubleDescriptor getSpectralOnsetProcessingThreshold() {
      if(spectralOnsetProcessingThreshold == null) {
         // The only double field. Id 17096 is the single case handled directly by setDoubleValue
         // and getDoubleValue.
         spectralOnsetProcessingThreshold = new DoubleDescriptor("spectral_onset_processing_threshold", 17096, INSTANCE, 0.0D, 264, null, null);
      }

      assert AssertSupport.isCompatible(spectralOnsetProcessingThreshold != null);
      return spectralOnsetProcessingThreshold;
   }

   public BooleanOption getSpectralApplyTonalityLimit() {
      if(spectralApplyTonalityLimit == null) {
         spectralApplyTonalityLimit = new BooleanOption("spectral_apply_tonality_limit", 17349, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(spectralApplyTonalityLimit != null);
      return spectralApplyTonalityLimit;
   }

   public BooleanOption getModuleAnalysisOutput() {
      if(moduleAnalysisOutput == null) {
         // Last field appended by collectFields. Its id 17149 maps to preset.moduleAnalysisOutput
         // in both boolean switches.
         moduleAnalysisOutput = new BooleanOption("module_analysis_output", 17149, INSTANCE, false, 264);
      }

      assert AssertSupport.isCompatible(moduleAnalysisOutput != null);
      return moduleAnalysisOutput;
   }

   /**
    * Writes an int field by id. Only 16793 is stored here, into preset.maximumNumberOfGrains,
    * narrowed to short. The cast wraps modulo 65536, so a value of 40000 is kept as -25536.
    * Requires a non-null preset and a non-zero id, checked only with assertions enabled.
    */
   protected void setIntValue(SamplePlayerPreset preset, int fieldId, int value) {
      assert AssertSupport.isCompatible(preset != null);
      assert AssertSupport.isCompatible(fieldId != 0);
      switch(fieldId) {
      case 16793:
         preset.maximumNumberOfGrains = (short)value;
         return;
      default:
         // Calls the base class implementation rather than this class's writeInt override, so an
         // unhandled id does not loop back into setIntValue.
         super.writeInt(preset, fieldId, value);
      }
   }

   /**
    * Reads an int field by id. Besides 16793, id 14 is answered from the preset's base int value,
    * while a write of id 14 goes through setIntValue to the base class.
    */
   public int getIntValue(SamplePlayerPreset preset, int fieldId) {
      assert AssertSupport.isCompatible(preset != null);
      assert AssertSupport.isCompatible(fieldId != 0);
      switch(fieldId) {
      case 14:
         return preset.getBaseIntValue();
      case 16793:
         return preset.getMaximumNumberOfGrains();
      default:
         // The DocumentObject cast selects the base readInt overload that takes a DocumentObject.
         return super.readInt((DocumentObject)preset, fieldId);
      }
   }

   /**
    * Writes a boolean field by id. There are 14 cases, one per BooleanOption descriptor above; any
    * other id goes to the base writeBoolean.
    */
   protected void setBooleanValue(SamplePlayerPreset preset, int fieldId, boolean value) {
      assert AssertSupport.isCompatible(preset != null);
      assert AssertSupport.isCompatible(fieldId != 0);
      switch(fieldId) {
      case 16790:
         preset.repitchDigitalVarirate = value;
         return;
      case 16791:
         preset.repitchDigitalImagingFilter = value;
         return;
      case 16796:
         // Preset member names drop the descriptor's group prefix. For example,
         // fragments_keep_grains_after_voice_ends (16796) is stored as keepGrainsAfterVoiceEnds
         // and cycles_use_positional_fade (16903) as usePositionalFade.
         preset.keepGrainsAfterVoiceEnds = value;
         return;
      case 16797:
         preset.latchInitialRate = value;
         return;
      case 16798:
         preset.repeatAtInitialPosition = value;
         return;
      case 16802:
         preset.formantProcessing = value;
         return;
      case 16803:
         preset.onsetProcessing = value;
         return;
      case 16903:
         preset.usePositionalFade = value;
         return;
      case 16905:
         preset.useZeroLatencyNoteOn = value;
         return;
      case 17121:
         preset.playheadFreeze = value;
         return;
      case 17122:
         preset.playheadSync = value;
         return;
      case 17149:
         preset.moduleAnalysisOutput = value;
         return;
      case 17348:
         preset.formantRootCoupling = value;
         return;
      case 17349:
         preset.applyTonalityLimit = value;
         return;
      default:
         super.writeBoolean(preset, fieldId, value);
      }
   }

   /**
    * Mirrors setBooleanValue, with the same 14 ids read through the preset's is-getters. When a
    * boolean field is added, both switches need its id.
    */
   public boolean getBooleanValue(SamplePlayerPreset preset, int fieldId) {
      assert AssertSupport.isCompatible(preset != null);
      assert AssertSupport.isCompatible(fieldId != 0);
      switch(fieldId) {
      case 16790:
         return preset.isRepitchDigitalVarirate();
      case 16791:
         return preset.isRepitchDigitalImagingFilter();
      case 16796:
         return preset.isKeepGrainsAfterVoiceEnds();
      case 16797:
         return preset.isLatchInitialRate();
      case 16798:
         return preset.isRepeatAtInitialPosition();
      case 16802:
         return preset.isFormantProcessing();
      case 16803:
         return preset.isOnsetProcessing();
      case 16903:
         return preset.isUsePositionalFade();
      case 16905:
         return preset.isUseZeroLatencyNoteOn();
      case 17121:
         return preset.isPlayheadFreeze();
      case 17122:
         return preset.isPlayheadSync();
      case 17149:
         return preset.isModuleAnalysisOutput();
      case 17348:
         return preset.isFormantRootCoupling();
      case 17349:
         return preset.isApplyTonalityLimit();
      default:
         return super.readBoolean(preset, fieldId);
      }
   }

   /**
    * Stores only id 17096 directly, into preset.onsetProcessingThreshold; other ids go to the base
    * writeDouble.
    */
   protected void setDoubleValue(SamplePlayerPreset preset, int fieldId, double value) {
      assert AssertSupport.isCompatible(preset != null);
      assert AssertSupport.isCompatible(fieldId != 0);
      switch(fieldId) {
      case 17096:
         preset.onsetProcessingThreshold = value;
         return;
      default:
         super.writeDouble(preset, fieldId, value);
      }
   }

   public double getDoubleValue(SamplePlayerPreset preset, int fieldId) {
      assert AssertSupport.isCompatible(preset != null);
      assert AssertSupport.isCompatible(fieldId != 0);
      switch(fieldId) {
      case 17096:
         return preset.getOnsetProcessingThreshold();
      default:
         return super.readDouble(preset, fieldId);
      }
   }

   /**
    * Casts the EnumValue to the field's own enum class, so a value of another enum type for a
    * handled id throws ClassCastException, while null is stored as is. There are eight cases, one
    * per EnumParameter above.
    */
   protected void setReferenceValue(SamplePlayerPreset preset, int fieldId, EnumValue value) {
      assert AssertSupport.isCompatible(preset != null);
      assert AssertSupport.isCompatible(fieldId != 0);
      switch(fieldId) {
      case 16788:
         preset.playbackMode = (PlaybackMode)value;
         return;
      case 16789:
         preset.repitchMode = (RepitchMode)value;
         return;
      case 16792:
         preset.cyclesMode = (CyclesMode)value;
         return;
      case 16795:
         preset.fragmentsPlayheadMode = (FragmentsPlayheadMode)value;
         return;
      case 16799:
         preset.spectralMode = (SpectralMode)value;
         return;
      case 16800:
         preset.spectralQualityMode = (SpectralQualityMode)value;
         return;
      case 16801:
         preset.bendHarmonicsMode = (BendHarmonicsMode)value;
         return;
      case 17120:
         preset.envelopeMode = (EnvelopeMode)value;
         return;
      default:
         super.writeEnum(preset, fieldId, value);
      }
   }

   /**
    * Returns the preset's current value for the same eight enum ids; other ids are read by the
    * base readEnum.
    */
   public EnumValue getReferenceValue(SamplePlayerPreset preset, int fieldId) {
      assert AssertSupport.isCompatible(preset != null);
      assert AssertSupport.isCompatible(fieldId != 0);
      switch(fieldId) {
      case 16788:
         return preset.getPlaybackMode();
      case 16789:
         return preset.getRepitchMode();
      case 16792:
         return preset.getCyclesMode();
      case 16795:
         return preset.getFragmentsPlayheadMode();
      case 16799:
         return preset.getSpectralMode();
      case 16800:
         return preset.getSpectralQualityMode();
      case 16801:
         return preset.getBendHarmonicsMode();
      case 17120:
         return preset.getEnvelopeMode();
      default:
         return super.readEnum(preset, fieldId);
      }
   }

   // The generic field accessors narrow to SamplePlayerPreset and delegate to the typed ones above.
   @Override
   protected void writeInt(DocumentObject object, int fieldId, int value) {
      // Throws ClassCastException if the object is not a SamplePlayerPreset.
      this.setIntValue((SamplePlayerPreset)object, fieldId, value);
   }

   @Override
   public int readInt(DocumentObject object, int fieldId) {
      return this.getIntValue((SamplePlayerPreset)object, fieldId);
   }

   @Override
   protected void writeEnum(DocumentStruct struct, int fieldId, EnumValue value) {
      this.setReferenceValue((SamplePlayerPreset)struct, fieldId, value);
   }

   @Override
   public EnumValue readEnum(DocumentStruct struct, int fieldId) {
      return this.getReferenceValue((SamplePlayerPreset)struct, fieldId);
   }

   @Override
   protected void writeDouble(DocumentStruct struct, int fieldId, double value) {
      this.setDoubleValue((SamplePlayerPreset)struct, fieldId, value);
   }

   @Override
   public double readDouble(DocumentStruct struct, int fieldId) {
      return this.getDoubleValue((SamplePlayerPreset)struct, fieldId);
   }

   @Override
   protected void writeStructInt(DocumentStruct struct, int fieldId, int value) {
      // Struct int access uses the same switch as object int access, so id 16793 behaves the same
      // on both paths.
      this.setIntValue((SamplePlayerPreset)struct, fieldId, value);
   }

   @Override
   public int readStructInt(DocumentStruct struct, int fieldId) {
      return this.getIntValue((SamplePlayerPreset)struct, fieldId);
   }

   @Override
   protected void writeBoolean(DocumentStruct struct, int fieldId, boolean value) {
      // Casts the struct the same way as the other generic writers, so a non-SamplePlayerPreset
      // struct throws ClassCastException.
      this.setBooleanValue((SamplePlayerPreset)struct, fieldId, value);
   }

   @Override
   public boolean readBoolean(DocumentStruct struct, int fieldId) {
      return this.getBooleanValue((SamplePlayerPreset)struct, fieldId);
   }

   @Override
   protected DocumentObject createInstance() {
      // Delegates to createAtom, so each new instance is a fresh SamplePlayerPreset, matching
      // getInstanceClass.
      return this.createAtom();
   }
}
