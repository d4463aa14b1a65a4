/*
 * Holds an audio clip's placement, play start, loop, fades and audio notes as plain fields. The
 * clip also serves as its own content and note timeline, so every view shares one state. toMap and
 * fromMap write and read the same snake_case keys, with notes nested as maps through ApiAudioNote.
 * toModelClip builds a clip of the project model from the placement, play start and notes.
 */
package com.drarovan.flt.document.api.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.AudioClipContent;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.AudioNoteTimeline;

/** An audio clip; it is its own content and note timeline. */
class ApiAudioClip implements AudioClip, AudioClipContent, AudioNoteTimeline
{
   ApiAudioClip(final double start, final double duration)
   {
      this.start = start;
      this.duration = duration;
   }

   @Override
   public String getName()
   {
      return name;
   }

   @Override
   public void setName(final String name)
   {
      this.name = name;
   }

   @Override
   public double getStart()
   {
      return start;
   }

   @Override
   public void setStart(final double beat)
   {
      start = beat;
   }

   @Override
   public double getDuration()
   {
      return duration;
   }

   @Override
   public void setDuration(final double beats)
   {
      // A negative length is caught only when assertions are enabled; otherwise it is stored as
      // given.
      assert beats >= 0;
      duration = beats;
   }

   @Override
   public double getPlayStart()
   {
      return playStart;
   }

   @Override
   public void setPlayStart(final double beats)
   {
      playStart = beats;
   }

   @Override
   public boolean isLoopEnabled()
   {
      return loopEnabled;
   }

   @Override
   public void setLoop(final boolean enabled, final double loopStart, final double loopEnd)
   {
      // The end may not come before the start only while the loop is on, so a disabled loop can
      // keep any bounds. fromMap relies on this when it passes stored values back through here.
      assert !enabled || loopEnd >= loopStart;
      this.loopEnabled = enabled;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   @Override
   public double getLoopStart()
   {
      return loopStart;
   }

   @Override
   public double getLoopEnd()
   {
      return loopEnd;
   }

   /**
    * Returns this object, so a change made through the content view is a change to the clip
    * itself.
    */
   @Override
   public AudioClipContent getContent()
   {
      return this;
   }

   @Override
   public double getFadeInTime()
   {
      return fadeIn;
   }

   @Override
   public void setFadeInTime(final double beats)
   {
      fadeIn = beats;
   }

   @Override
   public double getFadeOutTime()
   {
      return fadeOut;
   }

   @Override
   public void setFadeOutTime(final double beats)
   {
      fadeOut = beats;
   }

   @Override
   public AudioNoteTimeline getEventTimeline()
   {
      return this;
   }

   @Override
   public int getEventCount()
   {
      return notes.size();
   }

   @Override
   public void addEvent(final AudioNote note)
   {
      // Notes from another implementation fail here under assertions, and at the cast in any case
      // with a ClassCastException.
      assert note instanceof ApiAudioNote;
      notes.add((ApiAudioNote) note);
   }

   @Override
   public List<AudioNote> getEvents()
   {
      // A read-only view over the live list, so notes added later show through a view taken
      // earlier.
      return Collections.unmodifiableList(notes);
   }

   /**
    * The clip as a clip of the project model's track: its notes are audio events of its first lane, each playing its
    * sample over its length (a note whose sample can't be read is left out).
    */
   unnamed.ArrangerClip toModelClip()
   {
      // The model clip is built from the start and duration, with the play start as its offset.
      final unnamed.ArrangerClip clip = new unnamed.ArrangerClip(start, duration);
      clip.setName(name);
      clip.setOffset(playStart);
      for (final ApiAudioNote note : notes)
      {
         try
         {
            // Each note becomes an event of lane 0 whose sample is read from the file of its
            // sample reference and stretched to the note's length in beats. A failed read drops
            // only that note.
            clip.addEvent(0, unnamed.AudioClip.createWithStretch(com.drarovan.flt.document.core.master.SampleReference2
               .create(new com.drarovan.base.io.DataStream(note.getSample().getFile())), note.getDuration()));
         }
         catch (final java.io.IOException e)
         {
            // the clip keeps its place and length without the audio
         }
      }
      return clip;
   }

   Map<String, Object> toMap()
   {
      final Map<String, Object> map = new LinkedHashMap<>();
      map.put("name", name);
      map.put("start", start);
      map.put("duration", duration);
      map.put("play_start", playStart);
      map.put("loop", loopEnabled);
      map.put("loop_start", loopStart);
      map.put("loop_end", loopEnd);
      map.put("fade_in", fadeIn);
      map.put("fade_out", fadeOut);
      // Notes are stored in the order they were added, each as its own map.
      final List<Object> stored = new ArrayList<>();
      for (final ApiAudioNote note : notes)
         stored.add(note.toMap());
      map.put("notes", stored);
      return map;
   }

   static ApiAudioClip fromMap(final Map<?, ?> map)
   {
      // Reads the keys that toMap writes; the third argument of each ApiMaps call is the value it
      // is given for a missing key.
      final ApiAudioClip clip = new ApiAudioClip(ApiMaps.number(map, "start", 0), ApiMaps.number(map, "duration", 0));
      clip.name = ApiMaps.text(map, "name", null);
      clip.playStart = ApiMaps.number(map, "play_start", 0);
      // The loop is restored through setLoop, so a stored enabled loop whose end comes before its
      // start trips the same assertion.
      clip.setLoop(ApiMaps.flag(map, "loop", false), ApiMaps.number(map, "loop_start", 0),
         ApiMaps.number(map, "loop_end", 0));
      clip.fadeIn = ApiMaps.number(map, "fade_in", 0);
      clip.fadeOut = ApiMaps.number(map, "fade_out", 0);
      // Notes go straight into the list, skipping addEvent's check, since fromMap only ever makes
      // ApiAudioNote instances.
      for (final Map<?, ?> note : ApiMaps.maps(map, "notes"))
         clip.notes.add(ApiAudioNote.fromMap(note));
      return clip;
   }

   private String name;
   private double start;
   private double duration;
   private double playStart;
   private boolean loopEnabled;
   private double loopStart;
   private double loopEnd;
   private double fadeIn;
   private double fadeOut;
   /**
    * Kept in the order added, not sorted by start.
    */
   private final List<ApiAudioNote> notes = new ArrayList<>();
}
