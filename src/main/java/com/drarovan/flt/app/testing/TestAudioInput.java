package com.drarovan.flt.app.testing;

import java.util.UUID;

import unnamed.ChangeEvent;

/** The audio input of a track as an in-app test sets it: another track's output, or the audio system's input. */
public class TestAudioInput
{
   public TestAudioInput(final DrarovanStudioTest test, final ChangeEvent track)
   {
      this.test = test;
      this.track = track;
   }

   /** Takes the output of the track with the id (null: the audio system's input). */
   public void setInput(final UUID trackId)
   {
      test.exec(() -> track.setInputTrack(trackId));
   }

   private final DrarovanStudioTest test;
   private final ChangeEvent track;
}
