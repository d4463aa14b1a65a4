package com.drarovan.extension.api.project.timeline;

import java.util.List;

import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.RealParameter;

/** A piece of a sample placed in a clip: where (in beats), which sample, how it is warped and transposed. */
public interface AudioNote
{
   double getStart();

   double getDuration();

   SampleReference getSample();

   WarpMarkers getWarpEvents();

   void setWarpEvents(WarpMarkers markers);

   /** Takes the onsets (times in seconds in the sample) as the sample's transients. */
   void analyzeOnsets(List<Double> onsets);

   List<Double> getOnsets();

   /** In semitones. */
   RealParameter getTranspose();

   /** As a gain factor. */
   RealParameter getGain();

   WarpMode getWarpMode();

   void setWarpMode(WarpMode mode);

   void setPreserveFormants(boolean preserve);

   void setFormantEnvelopeResolution(int resolution);

   void setTransientRate(TransientRate rate);

   void setWarpTailMode(WarpTailMode mode);
}
