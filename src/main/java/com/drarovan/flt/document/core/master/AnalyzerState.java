package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.OnsetData;
import com.drarovan.flt.document.core.iface.ToneData;

/**
 * The saved results of a {@link SampleAnalyzer}: the sample it analyses, the tempo found, and the onset and tone
 * analyses (each absent until computed). {@link SampleAnalyzer#fromState} restores an analyzer from it.
 */
public final class AnalyzerState
{
   /** The saved onset analysis. */
   public static final class OnsetsState
   {
      OnsetsState(final OnsetData analysis)
      {
         this.analysis = analysis;
      }

      public OnsetData getAnalysis()
      {
         return analysis;
      }

      private final OnsetData analysis;
   }

   /** The saved tone analysis. */
   public static final class ToneState
   {
      ToneState(final ToneData summary)
      {
         this.summary = summary;
      }

      public ToneData getSummary()
      {
         return summary;
      }

      private final ToneData summary;
   }

   public static AnalyzerState create(final SampleReference2 reference)
   {
      assert Checks.checkArgument(reference != null);
      return new AnalyzerState(reference);
   }

   private AnalyzerState(final SampleReference2 reference)
   {
      this.reference = reference;
   }

   public SampleReference2 getReference()
   {
      return reference;
   }

   public double getPitch()
   {
      return pitch;
   }

   public void setPitch(final double pitch)
   {
      this.pitch = pitch;
   }

   /** @return The onset analysis, or null if there is none */
   public OnsetsState getOnsetsState()
   {
      return onsets;
   }

   public void setOnsets(final OnsetData onsets)
   {
      this.onsets = onsets == null ? null : new OnsetsState(onsets);
   }

   /** @return The tone analysis, or null if there is none */
   public ToneState getToneState()
   {
      return tone;
   }

   public void setTone(final ToneData tone)
   {
      this.tone = tone == null ? null : new ToneState(tone);
   }

   private final SampleReference2 reference;
   private double pitch;
   private OnsetsState onsets;
   private ToneState tone;
}
