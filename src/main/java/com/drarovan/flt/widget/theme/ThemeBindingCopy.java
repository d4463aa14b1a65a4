/*
 * Supplies the concrete objects of a theme binding by overriding the factory methods of
 * AbstractThemeBinding, one for each value the binding holds plus one for its data. Every factory
 * returns a newly made object, so no two bindings share a value object. The twenty value factories
 * come in the same order as the twenty keys of ThemeKeys, which names this class as its entity
 * class.
 */
package com.drarovan.flt.widget.theme;

import unnamed.BindingData;
import unnamed.ValueTarget;

/**
 * The theme binding that is made (and that a copy of a theme binding is): it creates each of its values as a plain
 * value of its kind, and keeps its data as {@link ThemeBindingData}.
 */
public class ThemeBindingCopy extends AbstractThemeBinding
{
   /**
    * Takes no arguments and sets nothing, so all of a binding's values come from the factories
    * below.
    */
   public ThemeBindingCopy()
   {
   }

   /**
    * Each create method builds one fresh object of its declared type through that type's
    * no-argument constructor.
    */
   @Override
   protected SampleTarget createSampleTarget()
   {
      return new SampleTarget();
   }

   @Override
   protected SampleReferenceHandle createSampleReferenceHandle()
   {
      return new SampleReferenceHandle();
   }

   @Override
   protected Reference createReference()
   {
      return new Reference();
   }

   @Override
   protected AmplitudeTarget createAmplitudeTarget()
   {
      return new AmplitudeTarget();
   }

   @Override
   protected ManualBpm createManualBpm()
   {
      return new ManualBpm();
   }

   @Override
   protected AnalyzedBpm createAnalyzedBpm()
   {
      return new AnalyzedBpm();
   }

   @Override
   protected UseAnalyzedBpm createUseAnalyzedBpm()
   {
      return new UseAnalyzedBpm();
   }

   @Override
   protected UseAnalyzedRootF0 createUseAnalyzedRootF0()
   {
      return new UseAnalyzedRootF0();
   }

   @Override
   protected IsAnalyzedBpmAvailable createIsAnalyzedBpmAvailable()
   {
      return new IsAnalyzedBpmAvailable();
   }

   @Override
   protected IsAnalyzedOnsetsAvailable createIsAnalyzedOnsetsAvailable()
   {
      return new IsAnalyzedOnsetsAvailable();
   }

   @Override
   protected IsAnalyzedRootF0Available createIsAnalyzedRootF0Available()
   {
      return new IsAnalyzedRootF0Available();
   }

   @Override
   protected IsAnalyzedAmplitudeEnvelopeAvailable createIsAnalyzedAmplitudeEnvelopeAvailable()
   {
      return new IsAnalyzedAmplitudeEnvelopeAvailable();
   }

   @Override
   protected EnsureAnalyzedBpmAvailable createEnsureAnalyzedBpmAvailable()
   {
      return new EnsureAnalyzedBpmAvailable();
   }

   @Override
   protected OnsetTarget createOnsetTarget()
   {
      return new OnsetTarget();
   }

   @Override
   protected EnsureAnalyzedOnsetsAvailable createEnsureAnalyzedOnsetsAvailable()
   {
      return new EnsureAnalyzedOnsetsAvailable();
   }

   @Override
   protected EnsureAnalyzedRootF0Available createEnsureAnalyzedRootF0Available()
   {
      return new EnsureAnalyzedRootF0Available();
   }

   @Override
   protected EnsureAnalyzedAmplitudeEnvelopeAvailable createEnsureAnalyzedAmplitudeEnvelopeAvailable()
   {
      return new EnsureAnalyzedAmplitudeEnvelopeAvailable();
   }

   @Override
   protected SampleAnalysisUpdated createSampleAnalysisUpdated()
   {
      return new SampleAnalysisUpdated();
   }

   @Override
   protected BpmTarget createBpmTarget()
   {
      return new BpmTarget();
   }

   /**
    * This is the one value factory that returns a plain ValueTarget rather than a type of its own
    * name, so the sample-waveform-updated value has no dedicated class.
    */
   @Override
   protected ValueTarget createSampleWaveformUpdated()
   {
      return new ValueTarget();
   }

   /**
    * The return type is declared as BindingData, so callers see only that type, while each binding
    * still gets its own new ThemeBindingData.
    */
   @Override
   protected BindingData createData()
   {
      return new ThemeBindingData();
   }
}
