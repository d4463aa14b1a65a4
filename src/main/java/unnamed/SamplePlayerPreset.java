/*
 * Holds the settings of a sample player preset in package-private fields, each given its default
 * where it is declared, and hands them out through getters only, so the class itself never changes
 * them. The mode fields take their defaults by position in their type's list of values, and every
 * other field is a plain boolean, number or short. The format version is the one value not kept in
 * a field: it is looked up among the stored values by its id each time it is asked for.
 */
package unnamed;

import com.drarovan.ramona.core.DocumentStruct;
import com.drarovan.ramona.core.ModelObject;

/**
 * A preset of the sample player module (the object that {@link SamplePlayerAtomPreset} describes, class
 * "sample_player_atom_preset"): the playback mode and envelope, and the settings of each playback kind (repitch,
 * cycles, fragments, spectral). Its class reads and writes the fields by id; the defaults are those of the class's
 * members.
 */
public class SamplePlayerPreset extends ModelObject implements DocumentStruct
{
   /**
    * Mode defaults are positions in each type's INSTANCE value list, not named constants, so
    * reordering the values of a mode type changes the preset's default without any change here.
    */
   PlaybackMode playbackMode = PlaybackModeType.INSTANCE.valueAt(0);
   EnvelopeMode envelopeMode = EnvelopeModeType.INSTANCE.valueAt(0);
   RepitchMode repitchMode = RepitchModeType.INSTANCE.valueAt(0);
   CyclesMode cyclesMode = CyclesModeType.INSTANCE.valueAt(0);
   /**
    * Index 1, the second value, unlike the index 0 most other modes use.
    */
   FragmentsPlayheadMode fragmentsPlayheadMode = FragmentsPlayheadModeType.INSTANCE.valueAt(1);
   SpectralMode spectralMode = SpectralModeType.INSTANCE.valueAt(0);
   SpectralQualityMode spectralQualityMode = SpectralQualityModeType.INSTANCE.valueAt(1);
   BendHarmonicsMode bendHarmonicsMode = BendHarmonicsModeType.INSTANCE.valueAt(0);
   /**
    * Held as a short, so values above 32767 cannot be stored; the default is 64 grains.
    */
   short maximumNumberOfGrains = 64;
   boolean repitchDigitalVarirate;
   boolean repitchDigitalImagingFilter;
   boolean keepGrainsAfterVoiceEnds;
   boolean latchInitialRate;
   boolean repeatAtInitialPosition;
   boolean formantProcessing;
   boolean onsetProcessing;
   boolean usePositionalFade;
   /**
    * The only flag that defaults to true; all the other booleans start false.
    */
   boolean useZeroLatencyNoteOn = true;
   boolean playheadFreeze;
   boolean playheadSync;
   boolean moduleAnalysisOutput;
   boolean formantRootCoupling;
   boolean applyTonalityLimit;
   /**
    * Starts at 0.0 until it is set.
    */
   double onsetProcessingThreshold;

   public SamplePlayerPreset()
   {
   }

   /** The version of the preset format (the base preset field 14; 0: the current one). */
   public int getBaseIntValue()
   {
      // A missing or non-numeric stored value fails the instanceof test and yields 0. Any Number
      // is narrowed by intValue, so a stored Double of 2.7 reads as 2.
      return getStoredValue(PresetClassDescriptor.VERSION_ID) instanceof Number n ? n.intValue() : 0;
   }

   public int getMaximumNumberOfGrains()
   {
      // The short is widened to int, so the caller sees the same value, such as 64.
      return maximumNumberOfGrains;
   }

   public double getOnsetProcessingThreshold()
   {
      return onsetProcessingThreshold;
   }

   public PlaybackMode getPlaybackMode()
   {
      return playbackMode;
   }

   public EnvelopeMode getEnvelopeMode()
   {
      return envelopeMode;
   }

   public RepitchMode getRepitchMode()
   {
      return repitchMode;
   }

   public CyclesMode getCyclesMode()
   {
      return cyclesMode;
   }

   public FragmentsPlayheadMode getFragmentsPlayheadMode()
   {
      return fragmentsPlayheadMode;
   }

   public SpectralMode getSpectralMode()
   {
      return spectralMode;
   }

   public SpectralQualityMode getSpectralQualityMode()
   {
      return spectralQualityMode;
   }

   public BendHarmonicsMode getBendHarmonicsMode()
   {
      return bendHarmonicsMode;
   }

   public boolean isRepitchDigitalVarirate()
   {
      return repitchDigitalVarirate;
   }

   public boolean isRepitchDigitalImagingFilter()
   {
      return repitchDigitalImagingFilter;
   }

   public boolean isKeepGrainsAfterVoiceEnds()
   {
      return keepGrainsAfterVoiceEnds;
   }

   public boolean isLatchInitialRate()
   {
      return latchInitialRate;
   }

   public boolean isRepeatAtInitialPosition()
   {
      return repeatAtInitialPosition;
   }

   public boolean isFormantProcessing()
   {
      return formantProcessing;
   }

   public boolean isOnsetProcessing()
   {
      return onsetProcessing;
   }

   public boolean isUsePositionalFade()
   {
      return usePositionalFade;
   }

   public boolean isUseZeroLatencyNoteOn()
   {
      return useZeroLatencyNoteOn;
   }

   public boolean isPlayheadFreeze()
   {
      return playheadFreeze;
   }

   public boolean isPlayheadSync()
   {
      return playheadSync;
   }

   public boolean isModuleAnalysisOutput()
   {
      return moduleAnalysisOutput;
   }

   public boolean isFormantRootCoupling()
   {
      return formantRootCoupling;
   }

   public boolean isApplyTonalityLimit()
   {
      return applyTonalityLimit;
   }
}
