package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioClip;
import unnamed.AudioEventData;
import unnamed.Breakpoint;
import unnamed.EventSink;

/**
 * An audio event of a clip as an in-app test drives it: where it lies in its clip, its warp markers and the sample
 * it plays.
 */
public class TestAudioNoteEvent
{
   public TestAudioNoteEvent(final DrarovanStudioTest test, final AudioEventData event)
   {
      this(test, (Object)event);
   }

   private TestAudioNoteEvent(final DrarovanStudioTest test, final Object event)
   {
      assert test != null && event != null;
      this.test = test;
      this.event = event;
      this.audio = event instanceof AudioClip clip ? clip : null;
   }

   /** The test object of a model event: audio events as TestAudioNoteEvents, other events as they are. */
   public static Object wrap(final DrarovanStudioTest test, final Object event)
   {
      return event instanceof AudioClip || event instanceof AudioEventData ? new TestAudioNoteEvent(test, event)
         : event;
   }

   /** The model's audio event. */
   public Object getContent()
   {
      return event;
   }

   /** Where the event starts in its clip's content, in beats. */
   public double ensureAnalyzedBpmAvailable()
   {
      return test.get(() -> audio != null ? audio.getStart() : ((AudioEventData)event).getStart());
   }

   /** How long the event sounds, in beats. */
   public double getDuration()
   {
      return test.get(() -> audio != null ? audio.getLength() : ((AudioEventData)event).getDuration());
   }

   /** Starts an undo step of the project's document (on the event thread). */
   public void beginEdit(final String title)
   {
      ((EventSink)test.getCurrentProject().getDocument()).beginUndoStep(title);
   }

   public void endEdit()
   {
      ((EventSink)test.getCurrentProject().getDocument()).endUndoStep();
   }

   /** The warp markers of the event (as {@link TestWarpEvent}s), in time order. */
   public List<Object> getWarps()
   {
      return test.get(() -> {
         final List<Object> warps = new ArrayList<>();
         if(audio == null)
            return warps;
         for(final Breakpoint marker : audio.getBeatMarkers().getPoints())
            warps.add(new TestWarpEvent(test, marker));
         return warps;
      });
   }

   public TestSampleReference getSampleReference()
   {
      final var sample = test.get(() -> audio != null ? audio.getSample() : ((AudioEventData)event).getSample());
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
   private final Object event;
   private final AudioClip audio;
}
