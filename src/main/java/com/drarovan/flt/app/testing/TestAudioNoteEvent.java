package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioClip;
import unnamed.Breakpoint;

/**
 * An audio event of a clip as an in-app test drives it: where it lies in its clip, its warp markers and the sample
 * it plays.
 */
public class TestAudioNoteEvent
{
   public TestAudioNoteEvent(final DrarovanStudioTest test, final AudioClip event)
   {
      assert test != null && event != null;
      this.test = test;
      this.event = event;
   }

   /** The model's audio event. */
   public AudioClip getContent()
   {
      return event;
   }

   /** Where the event starts in its clip, in beats. */
   public double ensureAnalyzedBpmAvailable()
   {
      return test.get(event::getStart);
   }

   /** The warp markers of the event (as {@link TestWarpEvent}s), in time order. */
   public List<Object> getWarps()
   {
      return test.get(() -> {
         final List<Object> warps = new ArrayList<>();
         for(final Breakpoint marker : event.getBeatMarkers().getPoints())
            warps.add(new TestWarpEvent(test, marker));
         return warps;
      });
   }

   public TestSampleReference getSampleReference()
   {
      final var sample = test.get(event::getSample);
      if(sample == null)
      {
         test.fail("Audio event " + event + " plays no sample");
         return null;
      }
      return new TestSampleReference(test, sample);
   }

   @Override
   public String toString()
   {
      return "TestAudioNoteEvent[" + event + "]";
   }

   private final DrarovanStudioTest test;
   private final AudioClip event;
}
