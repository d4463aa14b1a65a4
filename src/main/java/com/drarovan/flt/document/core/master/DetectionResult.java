package com.drarovan.flt.document.core.master;

import java.util.List;

/**
 * What {@link SpectralSeries#detectEvents} found: the spans of loud frames, the onset times (ascending), and the
 * per-frame confidences.
 */
public final class DetectionResult
{
   public DetectionResult(final List<Span> spans, final double[] onsets, final double[] confidences)
   {
      this.spans = List.copyOf(spans);
      this.onsets = onsets;
      this.confidences = confidences;
   }

   public double[] getOnsets()
   {
      return onsets;
   }

   private final List<Span> spans;
   private final double[] onsets;
   private final double[] confidences;
}
