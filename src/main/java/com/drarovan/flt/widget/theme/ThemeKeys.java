/*
 * Describes the theme bindings to the binding system: one shared INSTANCE carries a PropertyKey
 * for each value, each with a name and a number and with this descriptor passed as its owner. The
 * keys are made once, when INSTANCE is built, and the accessors return the same objects every
 * time. getEntityClass ties the descriptor to ThemeBindingCopy, whose value factories match these
 * keys one for one and in the same order.
 */
package com.drarovan.flt.widget.theme;

import unnamed.BindingKeys;
import unnamed.PropertyKey;

/** The class descriptor of the theme bindings ({@link AbstractThemeBinding}): one key for each value they hold. */
public class ThemeKeys extends BindingKeys
{
   /**
    * Created when the class is initialized. The constructor is private, so this is the only
    * ThemeKeys object.
    */
   public static final ThemeKeys INSTANCE = new ThemeKeys();

   /**
    * Java runs these initializers after super returns and in textual order, so while a PropertyKey
    * is being made with this, the keys declared below it are still null. The twenty numbers run
    * from 10100 to 10119 in declaration order, and no two are the same.
    */
   private final PropertyKey sampleTargetKey = new PropertyKey("sample_target", 10100, this);
   private final PropertyKey sampleReferenceHandleKey = new PropertyKey("sample_reference_handle", 10101, this);
   private final PropertyKey referenceKey = new PropertyKey("reference", 10102, this);
   private final PropertyKey amplitudeTargetKey = new PropertyKey("amplitude_target", 10103, this);
   private final PropertyKey manualBpmKey = new PropertyKey("manual_bpm", 10104, this);
   private final PropertyKey analyzedBpmKey = new PropertyKey("analyzed_bpm", 10105, this);
   private final PropertyKey useAnalyzedBpmKey = new PropertyKey("use_analyzed_bpm", 10106, this);
   private final PropertyKey useAnalyzedRootF0Key = new PropertyKey("use_analyzed_root_f0", 10107, this);
   private final PropertyKey isAnalyzedBpmAvailableKey = new PropertyKey("is_analyzed_bpm_available", 10108, this);
   private final PropertyKey isAnalyzedOnsetsAvailableKey = new PropertyKey("is_analyzed_onsets_available", 10109, this);
   private final PropertyKey isAnalyzedRootF0AvailableKey = new PropertyKey("is_analyzed_root_f0_available", 10110, this);
   private final PropertyKey isAnalyzedAmplitudeEnvelopeAvailableKey = new PropertyKey("is_analyzed_amplitude_envelope_available", 10111, this);
   private final PropertyKey ensureAnalyzedBpmAvailableKey = new PropertyKey("ensure_analyzed_bpm_available", 10112, this);
   private final PropertyKey onsetTargetKey = new PropertyKey("onset_target", 10113, this);
   private final PropertyKey ensureAnalyzedOnsetsAvailableKey = new PropertyKey("ensure_analyzed_onsets_available", 10114, this);
   private final PropertyKey ensureAnalyzedRootF0AvailableKey = new PropertyKey("ensure_analyzed_root_f0_available", 10115, this);
   private final PropertyKey ensureAnalyzedAmplitudeEnvelopeAvailableKey = new PropertyKey("ensure_analyzed_amplitude_envelope_available", 10116, this);
   private final PropertyKey sampleAnalysisUpdatedKey = new PropertyKey("sample_analysis_updated", 10117, this);
   private final PropertyKey bpmTargetKey = new PropertyKey("bpm_target", 10118, this);
   private final PropertyKey sampleWaveformUpdatedKey = new PropertyKey("sample_waveform_updated", 10119, this);

   private ThemeKeys()
   {
      // The descriptor's own name and number, which BindingKeys receives before any key of this
      // class exists.
      super("theme_binding", 6100);
   }

   /**
    * Returns the concrete ThemeBindingCopy rather than AbstractThemeBinding, since it is the class
    * whose no-argument constructor and factories make the values.
    */
   @Override
   public Class getEntityClass()
   {
      return ThemeBindingCopy.class;
   }

   /**
    * Each accessor returns the field made at construction, so repeated calls for one key yield the
    * identical object for as long as INSTANCE lives.
    */
   public PropertyKey sampleTargetKey()
   {
      return sampleTargetKey;
   }

   public PropertyKey sampleReferenceHandleKey()
   {
      return sampleReferenceHandleKey;
   }

   public PropertyKey referenceKey()
   {
      return referenceKey;
   }

   public PropertyKey amplitudeTargetKey()
   {
      return amplitudeTargetKey;
   }

   public PropertyKey manualBpmKey()
   {
      return manualBpmKey;
   }

   public PropertyKey analyzedBpmKey()
   {
      return analyzedBpmKey;
   }

   public PropertyKey useAnalyzedBpmKey()
   {
      return useAnalyzedBpmKey;
   }

   public PropertyKey useAnalyzedRootF0Key()
   {
      return useAnalyzedRootF0Key;
   }

   public PropertyKey isAnalyzedBpmAvailableKey()
   {
      return isAnalyzedBpmAvailableKey;
   }

   public PropertyKey isAnalyzedOnsetsAvailableKey()
   {
      return isAnalyzedOnsetsAvailableKey;
   }

   public PropertyKey isAnalyzedRootF0AvailableKey()
   {
      return isAnalyzedRootF0AvailableKey;
   }

   public PropertyKey isAnalyzedAmplitudeEnvelopeAvailableKey()
   {
      return isAnalyzedAmplitudeEnvelopeAvailableKey;
   }

   public PropertyKey ensureAnalyzedBpmAvailableKey()
   {
      return ensureAnalyzedBpmAvailableKey;
   }

   public PropertyKey onsetTargetKey()
   {
      return onsetTargetKey;
   }

   public PropertyKey ensureAnalyzedOnsetsAvailableKey()
   {
      return ensureAnalyzedOnsetsAvailableKey;
   }

   public PropertyKey ensureAnalyzedRootF0AvailableKey()
   {
      return ensureAnalyzedRootF0AvailableKey;
   }

   public PropertyKey ensureAnalyzedAmplitudeEnvelopeAvailableKey()
   {
      return ensureAnalyzedAmplitudeEnvelopeAvailableKey;
   }

   public PropertyKey sampleAnalysisUpdatedKey()
   {
      return sampleAnalysisUpdatedKey;
   }

   public PropertyKey bpmTargetKey()
   {
      return bpmTargetKey;
   }

   /**
    * This is the last key, numbered 10119, and its value in ThemeBindingCopy is a plain
    * ValueTarget.
    */
   public PropertyKey sampleWaveformUpdatedKey()
   {
      return sampleWaveformUpdatedKey;
   }
}
