/*
 * Models one sample placed on a clip's timeline. Start, length and sample are fixed at
 * construction, while warp markers, onsets, transpose, gain and the warp settings can change
 * afterwards. Warp markers and onsets handed in from outside are copied, so the caller's objects
 * stay separate from the note. toMap writes every setting under snake_case keys, and fromMap
 * rebuilds a note from such a map. Entries that are missing or malformed in the map fall back to
 * the defaults or are skipped.
 */
package com.drarovan.flt.document.api.document;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.RealParameter;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.TransientRate;
import com.drarovan.extension.api.project.timeline.WarpMarkers;
import com.drarovan.extension.api.project.timeline.WarpMode;
import com.drarovan.extension.api.project.timeline.WarpTailMode;

/** An audio note: a sample placed at a beat for a length in beats, with its warping and transposition. */
class ApiAudioNote implements AudioNote
{
   ApiAudioNote(final double start, final double duration, final SampleReference sample)
   {
      // The sample is required because toMap reads its file and duration without a null check.
      assert sample != null;
      this.start = start;
      this.duration = duration;
      this.sample = sample;
   }

   @Override
   public double getStart()
   {
      return start;
   }

   @Override
   public double getDuration()
   {
      return duration;
   }

   @Override
   public SampleReference getSample()
   {
      return sample;
   }

   @Override
   public WarpMarkers getWarpEvents()
   {
      return warpMarkers;
   }

   @Override
   public void setWarpEvents(final WarpMarkers markers)
   {
      // Builds a fresh copy, so later changes to the caller's markers don't reach this note. The
      // old markers are replaced, not merged.
      final ApiWarpMarkers copy = new ApiWarpMarkers();
      for (final WarpMarkers.Marker marker : markers.getWarpEvents())
         copy.addWarpEvent(marker.beat(), marker.seconds());
      warpMarkers = copy;
   }

   @Override
   public void analyzeOnsets(final List<Double> onsets)
   {
      // Sorts a copy ascending, leaving the caller's list untouched and keeping duplicates.
      this.onsets = new ArrayList<>(onsets);
      Collections.sort(this.onsets);
   }

   @Override
   public List<Double> getOnsets()
   {
      // Because analyzeOnsets swaps in a new list, a view taken before that call keeps showing the
      // old onsets.
      return Collections.unmodifiableList(onsets);
   }

   @Override
   public RealParameter getTranspose()
   {
      return transpose;
   }

   @Override
   public RealParameter getGain()
   {
      return gain;
   }

   @Override
   public WarpMode getWarpMode()
   {
      return warpMode;
   }

   @Override
   public void setWarpMode(final WarpMode mode)
   {
      warpMode = mode;
   }

   /**
    * This and the following setters have no getters here, so their values are read back only by
    * toMap.
    */
   @Override
   public void setPreserveFormants(final boolean preserve)
   {
      preserveFormants = preserve;
   }

   @Override
   public void setFormantEnvelopeResolution(final int resolution)
   {
      formantEnvelopeResolution = resolution;
   }

   @Override
   public void setTransientRate(final TransientRate rate)
   {
      transientRate = rate;
   }

   @Override
   public void setWarpTailMode(final WarpTailMode mode)
   {
      warpTailMode = mode;
   }

   Map<String, Object> toMap()
   {
      final Map<String, Object> map = new LinkedHashMap<>();
      map.put("start", start);
      map.put("duration", duration);
      // Stores the path text as given; fromMap makes a File from it again, so a relative path
      // stays relative.
      map.put("file", sample.getFile().getPath());
      map.put("sample_duration", sample.getDuration());
      map.put("transpose", transpose.getValue());
      map.put("gain", gain.getValue());
      // Enums are stored by constant name, so renaming a constant changes what older maps resolve
      // to on reading.
      map.put("warp_mode", warpMode.name());
      map.put("transient_rate", transientRate.name());
      map.put("warp_tail_mode", warpTailMode.name());
      map.put("preserve_formants", preserveFormants);
      map.put("formant_resolution", formantEnvelopeResolution);
      final List<Object> warps = new ArrayList<>();
      for (final WarpMarkers.Marker marker : warpMarkers.getWarpEvents())
         warps.add(List.of(marker.beat(), marker.seconds()));
      map.put("warps", warps);
      map.put("onsets", new ArrayList<>(onsets));
      return map;
   }

   static ApiAudioNote fromMap(final Map<?, ?> map)
   {
      // The sample is rebuilt as an ApiSampleReference from the stored path and sample duration.
      final ApiAudioNote note = new ApiAudioNote(ApiMaps.number(map, "start", 0), ApiMaps.number(map, "duration", 0),
         new ApiSampleReference(new File(ApiMaps.text(map, "file", "")), ApiMaps.number(map, "sample_duration", 0)));
      // Values are set in the same units the parameters were created with, semitones for transpose
      // and none for gain.
      note.transpose.setValue(ApiMaps.number(map, "transpose", 0), Unit.SEMITONES);
      note.gain.setValue(ApiMaps.number(map, "gain", 1), Unit.NONE);
      note.warpMode = ApiMaps.item(map, "warp_mode", WarpMode.class, WarpMode.STRETCH);
      note.transientRate = ApiMaps.item(map, "transient_rate", TransientRate.class, TransientRate.ONSETS);
      note.warpTailMode = ApiMaps.item(map, "warp_tail_mode", WarpTailMode.class, WarpTailMode.NONE);
      note.preserveFormants = ApiMaps.flag(map, "preserve_formants", false);
      // The cast truncates toward zero, e.g. a stored 2.9 gives a resolution of 2.
      note.formantEnvelopeResolution = (int) ApiMaps.number(map, "formant_resolution", 0);
      // Only two-number pairs are taken: an entry such as ["x", 1], or a list of three, is
      // skipped. A missing or non-list value leaves the markers empty.
      if (map.get("warps") instanceof List<?> warps)
         for (final Object item : warps)
            if (item instanceof List<?> pair && pair.size() == 2 && pair.get(0) instanceof Number beat
               && pair.get(1) instanceof Number seconds)
               note.warpMarkers.addWarpEvent(beat.doubleValue(), seconds.doubleValue());
      // Onsets are appended as stored without sorting. A list written by toMap after analyzeOnsets
      // is already ascending.
      if (map.get("onsets") instanceof List<?> onsets)
         for (final Object onset : onsets)
            if (onset instanceof Number n)
               note.onsets.add(n.doubleValue());
      return note;
   }

   private final double start;
   private final double duration;
   private final SampleReference sample;
   /**
    * Replaced whole by setWarpEvents, never changed in place there.
    */
   private ApiWarpMarkers warpMarkers = new ApiWarpMarkers();
   private List<Double> onsets = new ArrayList<>();
   /**
    * The defaults of 0 semitones and a gain of 1 match the defaults fromMap uses for missing keys.
    */
   private final ApiRealParameter transpose = new ApiRealParameter("transpose", Unit.SEMITONES, 0);
   private final ApiRealParameter gain = new ApiRealParameter("gain", Unit.NONE, 1);
   private WarpMode warpMode = WarpMode.STRETCH;
   private boolean preserveFormants;
   private int formantEnvelopeResolution;
   private TransientRate transientRate = TransientRate.ONSETS;
   private WarpTailMode warpTailMode = WarpTailMode.NONE;
}
