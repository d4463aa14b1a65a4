package com.drarovan.flt.document.core.iface;

import com.drarovan.samplefile.SampleFormat;

import unnamed.BooleanValueBase;

/** An audio clip as its waveform painters see it: its length, channels and format, peaks and markers. */
public interface SampleClip
{
   /** Whether the waveform painters show the clip's markers (a view option). */
   BooleanValueBase SHOW_MARKERS = new BooleanValueBase(true);

   /** The clip's length (in the time unit of its peak source). */
   double length();

   int channelCount();

   SampleFormat sampleFormat();

   /** The source of the clip's peaks ({@link unnamed.PeakSource}), or null while the audio is not loaded. */
   Object peakSource();

   /** Into how many parts (times 65536) each time unit is divided for the markers. */
   int markerResolution();

   /** Whether there is a marker at the index (in marker resolution). */
   boolean hasMarker(int markerIndex);
}
