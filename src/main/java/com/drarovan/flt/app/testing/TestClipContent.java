package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrangerClip;
import unnamed.AudioClipContent;
import unnamed.ClipEditor;
import unnamed.EventSink;

/**
 * The content of an arranger clip as an in-app test drives it: its event lanes (shared with the clip's aliases), edited
 * in the current project's document.
 */
public class TestClipContent implements AudioClipContent, AudioClipContent.EventSource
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

   /** The first lane (see {@link #createLane}), to add events to. */
   public TestEventLane getSelection(final boolean useFirst)
   {
      return createLane(useFirst);
   }

   /** The first lane, to read its events; a content without lanes fails the test. */
   public TestEventLane getEventList()
   {
      final ArrangerClip.Lane lane = test.get(() -> clip.getContent().lane(false));
      if(lane == null)
      {
         test.fail("Clip " + clip + " has no event lane");
         return null;
      }
      return new TestEventLane(test, lane);
   }

   @Override
   public AudioClipContent.EventSource getEventSource()
   {
      return this;
   }

   @Override
   public ClipEditor getEditor(final boolean create)
   {
      final ArrangerClip.Lane lane = clip.getContent().lane(create);
      return lane == null ? null : editor(test, lane);
   }

   /** The editor of the lane, in the current project's document. */
   static ClipEditor editor(final DrarovanStudioTest test, final ArrangerClip.Lane lane)
   {
      final TestProject project = test.getCurrentProject();
      if(project == null)
         throw new IllegalStateException("No project to edit " + lane + " in");
      return new ClipEditor(lane, ((EventSink)project.getDocument()).getMessageQueue());
   }

   /** The model's content: the same object for a clip and its aliases. */
   public ArrangerClip.Content getTimeline()
   {
      return clip.getContent();
   }

   private final DrarovanStudioTest test;
   private final ArrangerClip clip;
}
