package com.drarovan.flt.document.core.master;

/**
 * What a {@link SampleAnalyzer} reports to: which analyses it wants, and the results that changed.
 */
public interface AnalysisHost
{
   boolean wantsOnsets(SampleAnalyzer analyzer);

   boolean wantsTone(SampleAnalyzer analyzer);

   boolean wantsPitch(SampleAnalyzer analyzer);

   boolean wantsBpm(SampleAnalyzer analyzer);

   void notifyOnsetsChanged(SampleAnalyzer analyzer);

   void notifyToneChanged(SampleAnalyzer analyzer);

   void notifyPitchChanged(SampleAnalyzer analyzer);
}
