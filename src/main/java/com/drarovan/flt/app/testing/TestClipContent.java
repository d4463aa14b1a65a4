package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrangerClip;

/** The content of an arranger clip as an in-app test drives it: its event lanes (shared with the clip's aliases). */
public class TestClipContent
{
   public TestClipContent(final DrarovanStudioTest test, final ArrangerClip clip)
   {
      assert test != null && clip != null;
      this.test = test;
      this.clip = clip;
   }

   /** The events of all lanes, lane by lane (audio events as {@link TestAudioNoteEvent}s). */
   public List<Object> getLanes()
   {
      return test.get(() -> {
         final List<Object> events = new ArrayList<>();
         for(final ArrangerClip.Lane lane : clip.getContent().getLanes())
            for(final Object event : lane.getEvents())
               events.add(TestAudioNoteEvent.wrap(test, event));
         return events;
      });
   }

   /** The first lane (made when there is none) when useFirst is set, else a new lane at the end. */
   public TestEventLane createLane(final boolean useFirst)
   {
      return new TestEventLane(test, test.get(() -> useFirst ? clip.getContent().lane(true)
         : clip.getContent().createLane()));
   }

   /** The model's content: the same object for a clip and its aliases. */
   public ArrangerClip.Content getTimeline()
   {
      return clip.getContent();
   }

   private final DrarovanStudioTest test;
   private final ArrangerClip clip;
}
